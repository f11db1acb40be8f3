/*
 * Maps a tapped view's ID to a target screen: friends circle, shake, hot topic, capture or class
 * circle. A view whose ID matches none of these does nothing.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * Sends taps on the find screen's entries to their target screens, each passing R.string.find.
 * Repeated taps are already filtered by RepeatSafeClickListener.onClick.
 */
public class FindClickListener extends RepeatSafeClickListener {
	@Override
	public void avertRepeatOnClick(View view) {
		int id = view.getId();
		if (id == R.id.friends_circle) {
			activity.getUserInfo();
			FriendCircleJumpManager.jumpToFriendCircle(activity,
					R.string.find);
		} else if (id == R.id.to_shake) {
			AppLauncher.startShake(activity, R.string.find);
		} else if (id == R.id.hot_topic) {
			FriendCircleJumpManager.jumpToHotTopic(activity, R.string.find);
		} else if (id == R.id.sao_yi_sao) {
			AppLauncher.startCapture(activity, R.string.find);
		} else if (id == R.id.rl_class_circle) {
			// The class circle jump receives -1, "class", and the current user's avatar and name,
			// so getUserInfo must return a non-null user on this branch.
			UserInfo userInfo = activity.getUserInfo();
			FriendCircleJumpManager.jumpToClassCirlce(activity,
					R.string.find, -1, "class", userInfo.getAvatar(),
					userInfo.getUserName());
		}
	}

	public FindClickListener(FindActivity activity) {
		this.activity = activity;
	}

	final FindActivity activity;
}
