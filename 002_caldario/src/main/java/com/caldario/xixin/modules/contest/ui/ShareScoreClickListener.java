/*
 * Builds the score share text from the contest name and highScore and stores it in
 * activity.shareText. It then opens the friend picker with that text through
 * XiXinJumpActivityManager and dismisses the share dialog.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ShareScoreClickListener extends RepeatSafeClickListener {
	final ContestDetailsActivity activity;

	ShareScoreClickListener(ContestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		// A null contestDetail falls back to an empty name instead of throwing.
		activity.shareText = activity
				.getString(
						R.string.contest_info_share_score,
						activity.contestDetail == null ? "" : activity.contestDetail
								.getName(), activity.highScore);
		XiXinJumpActivityManager.jumpToSelectFriend(activity,
				R.string.contest_details, 2,
				1004, activity.shareText, 0,
				0L);
		activity.shareDialog.dismiss();
	}
}
