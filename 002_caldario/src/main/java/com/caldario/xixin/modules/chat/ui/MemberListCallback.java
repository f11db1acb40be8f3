/*
 * On success, replaces the activity's fixedUsers with the returned list and refreshes the member
 * adapter so the list redraws.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class MemberListCallback extends ResultCallback {

	final StartDiscussionGroupActivity activity;
	
	MemberListCallback(StartDiscussionGroupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void success(Object result) {
		activity.fixedUsers.clear();
		activity.fixedUsers.addAll((List) result);
		activity.memberAdapter.notifyDataSetChanged();
	}

}
