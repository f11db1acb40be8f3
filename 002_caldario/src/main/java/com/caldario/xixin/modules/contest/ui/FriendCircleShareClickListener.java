/*
 * Share-dialog option that asks ContestDetailsActivity to share the score to
 * CircleType.FRIEND_CIRCLE, then dismisses the dialog; it follows the same flow as the
 * class-circle listener.
 */
package com.caldario.xixin.modules.contest.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;

class FriendCircleShareClickListener extends RepeatSafeClickListener {
	final ContestDetailsActivity activity;

	FriendCircleShareClickListener(ContestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.shareScore(CircleType.FRIEND_CIRCLE);
		activity.shareDialog.dismiss();
	}
}
