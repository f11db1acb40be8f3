/*
 * Receives the group's member list, passes it to RelationDao's sortUsers, then hands the same list
 * object to the activity's showMembers.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

import java.util.List;

class GroupMemberLoadCallback extends ResultCallback
{
	final SetGroupRoleActivity activity;

	GroupMemberLoadCallback(SetGroupRoleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data)
	{
		List<UserInfo> memberList = (List<UserInfo>) data;
		RelationDao.getInstance().sortUsers(memberList);
		activity.showMembers(memberList);
	}
}
