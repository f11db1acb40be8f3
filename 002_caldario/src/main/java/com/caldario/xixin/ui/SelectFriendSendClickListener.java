package com.caldario.xixin.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;

/**
 * "New chat": pick a group to send to (its result closes this screen too).
 */
final class SelectFriendSendClickListener implements View.OnClickListener {
	final SelectFriendActivity activity;

	SelectFriendSendClickListener(SelectFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RelationNavigator.startGroup(activity, R.string.select_friend, 1, 0, activity.jumpType,
				activity.path, activity.pathType, activity.duration, activity.messageData);
	}
}
