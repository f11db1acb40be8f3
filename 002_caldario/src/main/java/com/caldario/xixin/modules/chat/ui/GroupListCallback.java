/*
 * On success, replaces the discussion activity's members with the returned list, then passes the
 * activity's title text to saveMembers.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class GroupListCallback extends ResultCallback {

	final StartDiscussionGroupActivity activity;
	
	GroupListCallback(StartDiscussionGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object result) {
		activity.members.clear();
		activity.members.addAll((List) result);
		activity.saveMembers(activity.titleText);
	}

}
