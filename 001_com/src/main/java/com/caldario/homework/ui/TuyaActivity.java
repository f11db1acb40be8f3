/*
 * Image viewer for quick-work answers that shows a remark and an area which opens the drawing
 * screen for the current image. When that screen returns an edited image, onActivityResult
 * replaces the current image URL and writes the new path into the matching answer inside
 * workDetails. It then sets the updated list as this activity's result and rebuilds the pager.
 * init writes to views that findViews looks up, so findViews must run first.
 */
package com.caldario.homework.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckQuickInfo;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;
import com.caldario.zuoyelib.ui.ScanImageActivity;

import java.util.ArrayList;
import java.util.List;

public class TuyaActivity extends ScanImageActivity {

	private RelativeLayout bottomView;
	private LinearLayout scrawlCheckLayout;
	private TextView remarkView;

	/**
	 * Read from the INTENT_FLAG_OBJ_LIST extra in init, passed to the drawing screen and updated
	 * when it returns.
	 */
	ArrayList<QuickWorkDetail> workDetails;

	private String remark = "";

	@Override
	public int setView() {
		return R.layout.activity_tuya;
	}

	@Override
	public void findViews() {
		super.findViews();
		bottomView = (RelativeLayout) findViewById(R.id.bottomview);
		bottomView.setVisibility(View.VISIBLE);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		scrawlCheckLayout = (LinearLayout) findViewById(R.id.line_scrawlcheck);
	}

	@Override
	public void init() {
		super.init();
		Intent intent = getIntent();
		if (intent != null) {
			String rm = intent.getStringExtra("REMARK");
			workDetails = (ArrayList<QuickWorkDetail>) getIntent()
					.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
			boolean isShow = intent.getBooleanExtra(
					"IS_SHOWREMARK", false);
			if (rm != null) {
				remark = rm;
			}
			// IS_SHOWREMARK set to true hides the answer-check area.
			if (isShow) {
				scrawlCheckLayout.setVisibility(View.GONE);
			}
		}
		remarkView.setText(remark);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// Must hold an entry at every pager position, since AnswerClickListener reads it by the
		// current index.
		ArrayList<Integer> ids = getIntent()
				.getIntegerArrayListExtra("S_ID");
		scrawlCheckLayout.setOnClickListener(new AnswerClickListener(this, ids));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1
				&& resultCode == RESULT_OK) {
			String modifyImagePath = data
					.getStringExtra("IMAGE_URL");
			CheckQuickInfo checkQuickInfo = new CheckQuickInfo();
			// These probe objects carry the old URL; indexOf finds the real detail and answer
			// through their equals methods.
			checkQuickInfo.setComment(imageUrls.get(getCurrentIndex()));
			List<CheckQuickInfo> workAnswers = new ArrayList<CheckQuickInfo>();
			workAnswers.add(checkQuickInfo);
			QuickWorkDetail workDetail = new QuickWorkDetail();
			workDetail.setWorkAnswers(workAnswers);
			int parentPosition = workDetails.indexOf(workDetail);
			if (parentPosition != -1) {
				QuickWorkDetail childWorkDetail = workDetails
						.get(parentPosition);
				workAnswers = childWorkDetail.getWorkAnswers();
				if (workAnswers != null && !workAnswers.isEmpty()) {
					int index = workAnswers.indexOf(checkQuickInfo);
					if (index != -1) {
						CheckQuickInfo info = workAnswers.get(index);
						info.setComment(modifyImagePath);
						workAnswers.set(index, info);
						childWorkDetail.setWorkAnswers(workAnswers);
						workDetails.set(parentPosition, childWorkDetail);
					}
				}
			}
			// The URL list is updated even when no answer matched, so the pager shows the new
			// image.
			imageUrls.set(getCurrentIndex(), modifyImagePath);
			Intent intent = new Intent();
			intent.putExtra("INTENT_FLAG_OBJ_LIST", workDetails);
			setResult(resultCode, intent);
			setupPager();
		}
	}
}
