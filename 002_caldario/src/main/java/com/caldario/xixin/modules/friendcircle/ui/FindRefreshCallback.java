/*
 * After a successful refresh, reloads the friend avatar and then the class avatar. Failures use
 * the base callback's handling.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.callback.ResultCallback;

class FindRefreshCallback extends ResultCallback {
	@Override
	public void success(Object object) {
		activity.refreshFriendAvatar();
		activity.refreshClassAvatar();
	}

	FindRefreshCallback(FindActivity activity) {
		this.activity = activity;
	}

	final FindActivity activity;
}
