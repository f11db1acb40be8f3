/*
 * On a tap, opens the share dialog with the user's best score; it does nothing until a high score
 * has been loaded into the activity.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class MyScoreClickListener extends RepeatSafeClickListener {
	final ContestInfoActivity activity;
	
	
	MyScoreClickListener(ContestInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		if (activity.myHighScore != null) {
			activity.detailsActivity.showShareDialog(activity.myHighScore.getMyScore());
		}
	}
}
