/*
 * Entry screen for one contest, showing its name, its date range and a start button labelled with
 * the remaining chance count. The ContestDetail arrives as an intent extra. Chances are read again
 * from MobileBindingChance on every resume. Pressing start opens the contest for a result and
 * closes this screen.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.libs.utils.DateUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.navigation.ContestNavigator;
import com.caldario.xixin.util.MobileBindingChance;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.ui.BaseActivity;

public class ParticipateContestActivity extends BaseActivity implements View.OnClickListener {
	private int chances;

	private TextView nameView;
	private TextView dateView;
	private Button startButton;
	private ContestDetail contestDetail;

	@Override
	public void preCreate() {
		// This is read in preCreate so it is available when init fills the name and date views.
		contestDetail = (ContestDetail) this.getIntent().getSerializableExtra(
				"INTENT_FLAG_CONTEST_DETAIL");

	}

	@Override
	protected int setView() {
		return R.layout.activity_participate_contest;
	}

	@Override
	protected void findViews() {
		nameView = (TextView) findViewById(R.id.participate_contest_name);
		dateView = (TextView) findViewById(R.id.participate_contest_date);
		startButton = (Button) findViewById(R.id.participate_contest_start);
	}

	@Override
	protected void initEvent() {
		startButton.setOnClickListener(this);
	}

	@Override
	protected void init() {
		hideTitleBar();
		setFlingFinish(false);
		setIsShowNetRl(false);
		nameView.setText(contestDetail.getName());
		dateView.setText(this.getString(R.string.contest_date1,
				DateUtils.formatDate(contestDetail.getStartDate()),
				DateUtils.formatDate(contestDetail.getEndDate())));
		setUseCommonBG(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The count is read again on each resume, so it reflects attempts used since this screen
		// was last shown.
		chances = MobileBindingChance.getChanceCount(
				contestDetail.getCompId(), this.getUserInfo().getUserId());
		startButton.setText(this.getString(R.string.start_contest, chances));
		// With no chances left the button is disabled, although its label still shows the count.
		if (chances == 0) {
			startButton.setEnabled(false);
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.participate_contest_start) {
			ContestNavigator.openContestForResult(this, R.string.contest_hall,
					0, contestDetail);
			this.finish();
		}
	}
}
