/*
 * Start button handler for ContestDetailsActivity. When chances remain, it relabels the button
 * with the chance count and opens the contest for a result with the current ContestDetail.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.navigation.ContestNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class StartContestClickListener extends RepeatSafeClickListener {
	final ContestDetailsActivity activity;

	StartContestClickListener(ContestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		// With zero or negative chances the click does nothing.
		if (activity.chances > 0) {
			activity.startButton.setText(activity.getString(
					R.string.start_contest, activity.chances));
			if (activity.chances == 0) {
				activity.startButton.setEnabled(false);
			}
			ContestNavigator.openContestForResult(activity,
					R.string.contest_details, 2,
					activity.contestDetail);
		}
	}
}
