/*
 * Tapping opens the new-message screen, passing go_back to the jump.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class PersonalNewMessageClickListener extends RepeatSafeClickListener {
	@Override
	public void avertRepeatOnClick(View v) {
		FriendCircleJumpManager.jumpToNewMessage(activity, R.string.go_back);
	}

	PersonalNewMessageClickListener(PersonalHomepageActivity activity) {
		this.activity = activity;
	}

	final PersonalHomepageActivity activity;
}
