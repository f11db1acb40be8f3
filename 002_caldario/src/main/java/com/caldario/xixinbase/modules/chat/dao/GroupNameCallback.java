/*
 * First step of group-name resolution. A GroupInfo with a non-empty name goes straight to the
 * wrapped callback. A null info, or a null or empty name, triggers a member-info request for
 * groupId, and GroupNameBuilderCallback turns that request's result into a name.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

final class GroupNameCallback extends ResultCallback {

	final ResultCallback callback;
	final int groupId;

	GroupNameCallback(ResultCallback callback, int groupId) {
		this.callback = callback;
		this.groupId = groupId;
	}

	@Override
	public void success(Object result) {
		GroupInfo groupInfo = (GroupInfo) result;
		if (null != groupInfo && null != groupInfo.getGroupName()
				&& !"".equals(groupInfo.getGroupName())) {
			callback.success(result);
		} else {
			RelationDao.getInstance().requestGroupMemberInfo(2, groupId,
					new GroupNameBuilderCallback(this));
		}
	}
}
