/*
 * Second step of group-name resolution: receives the group's member list and answers the owner's
 * caller with a GroupInfo that carries the owner's groupId and a name joined from the members by
 * SessionDao.joinUserNames.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

class GroupNameBuilderCallback extends ResultCallback {

	/**
	 * Supplies both the groupId and the final callback, so the built GroupInfo reaches whoever
	 * called the first step.
	 */
	final GroupNameCallback owner;

	GroupNameBuilderCallback(GroupNameCallback callback) {
		owner = callback;
	}

	@Override
	public void success(Object result) {
		List<UserInfo> users = (List<UserInfo>) result;
		// A null or empty list gives the owner a GroupInfo with an empty name.
		if (null == users || users.isEmpty()) {
			GroupInfo emptyInfo = new GroupInfo();
			emptyInfo.setGroupName("");
			emptyInfo.setGroupId(owner.groupId);
			owner.callback.success(emptyInfo);
			return;
		}

		GroupInfo groupInfo = new GroupInfo();
		groupInfo.setGroupName(SessionDao.joinUserNames(users));
		groupInfo.setGroupId(owner.groupId);
		owner.callback.success(groupInfo);
	}
}
