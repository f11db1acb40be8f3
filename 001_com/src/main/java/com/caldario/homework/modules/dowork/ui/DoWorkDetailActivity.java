/*
 * Shows one homework's header (name, publisher, effective date) above a list of its resources held
 * in workDetails. loadData reads the cache through AppendCallback and loadWorkList calls
 * WorkUploadManager through RefreshCallback. loadWorkDetail and loadWorkAnswer act on whichever
 * workDetail is currently set, so they must only run once it is non-null. When the screen opened
 * with request code 1002 returns a score, the current resource is updated and RESULT_OK is set
 * once no entry in workDetails has status 0.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.adapter.DoWorkDetailAdapter;
import com.caldario.libs.utils.DateUtils;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DoWorkDetailActivity extends BaseActivity {

	private ListView listView;
	DoWorkDetailAdapter adapter;
	/**
	 * The adapter is built on this same list instance, and onActivityResult scans it to decide
	 * whether all work is finished.
	 */
	List<DoWorkDetail> workDetails = new ArrayList<DoWorkDetail>();
	DoWorkInfo workInfo; // 作业信息
	DoWorkDetail workDetail;

	private int currentIndex = 0;

	@Override
	protected void preCreate() {
		Intent intent = getIntent();
		if (intent != null) {
			workInfo = (DoWorkInfo) intent.getSerializableExtra("INTENT_FLAG_OBJ");
		}
	}

	@Override
	protected int setView() {
		return R.layout.activity_do_work_detail;
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(R.id.doWorkDetaiList);
	}

	@Override
	protected void initEvent() {
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	protected void init() {
		setTitleText(R.string.work_detail);

		View view = View.inflate(DoWorkDetailActivity.this, R.layout.do_work_detail_header, null);
		((TextView) view.findViewById(R.id.doWorkHeaderName)).setText(workInfo.getWorkName());
		((TextView) view.findViewById(R.id.doWorkHeaderAssignName)).setText(workInfo.getPublishUserName());
		((TextView) view.findViewById(R.id.doWorkHeaderTime)).setText(DateUtils.formatDate(
				workInfo.getEffectiveDate() * 1000L));
		listView.addHeaderView(view);

		TextView headerWorkList = new TextView(DoWorkDetailActivity.this);
		headerWorkList.setText(R.string.work_list);
		headerWorkList.setPadding(10, 10, 10, 10);
		// Both header views are added before setAdapter, and ListView item positions count these
		// two rows.
		listView.addHeaderView(headerWorkList);

		adapter = new DoWorkDetailAdapter(DoWorkDetailActivity.this, workDetails);
		listView.setAdapter(adapter);

	}

	@Override
	protected void loadData() {
		showMiddleProgressBar();

		// Example: doworkId 12 and recordId 34 give "KEY_DO_WORK_DETIL12,34"; this prefix differs
		// from the KEY_DO_WORK_DETAIL keys used by the other screens here, so entries are not
		// shared.
		String cacheKey = "KEY_DO_WORK_DETIL" + workInfo.getDoworkId() + "," + workInfo.getRecordId();
		ObjectCache.getInstance().getObject(cacheKey, new AppendCallback(this));
	}

	// 加载作业数据
	final void loadWorkList() {
		WorkUploadManager.getInstance().submitContent(workInfo.getDoworkId(), workInfo.getRecordId(),
				new RefreshCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1002:

				if (data != null) {

					float score = data.getFloatExtra("HOMEWORK_SCORE", 0F);
					if (workDetail != null) {
						// The current resource is marked with status 2 and the returned score,
						// which defaults to 0 when the extra is missing.
						workDetail.setWorkStatus(2);
						workDetail.setActualScore(score);
						adapter.notifyDataSetChanged();

						// Example: statuses 2 and 1 count as finished, 2 and 0 do not; an empty
						// list counts as finished.
						boolean isFinished = true;
						for (DoWorkDetail detail : workDetails) {
							if (detail.getWorkStatus() == 0) {
								isFinished = false;
								break;
							}
						}

						if (isFinished) {
							setResult(RESULT_OK);
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * 作业详情列表
	 */
	final void loadWorkDetail() {

		setProgressBarMsg(R.string.libs_listview_header_hint_loading);
		showProgressBar();

		// A parent id of "0" sends the resource's own versionId; any other value sends the parent
		// id.
		String versionId = workDetail.getParentVersionId();
		WorkUploadManager.getInstance().getPackageDetail(workDetail.getPackageId(),
				versionId.equals("0") ? workDetail.getVersionId() : versionId,
				new StatusCallback(DoWorkDetailActivity.this));
	}

	/**
	 * 加载答案
	 */
	final void loadWorkAnswer() {
		String versionId = workDetail.getParentVersionId();
		WorkUploadManager.getInstance().getPackageAnswer(workDetail.getPackageId(),
				versionId.equals("0") ? workDetail.getVersionId() : versionId,
				new ResultCallback(DoWorkDetailActivity.this));
	}
	
	
}
