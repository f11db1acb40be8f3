package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

/** A class's members: listed, and kept in checkedMembers for the role filter. */
class GroupMembersLoadCallback extends ResultCallback {
	private final BaseStartDiscussionGroupActivity page;

	GroupMembersLoadCallback(BaseStartDiscussionGroupActivity page) {
		this.page = page;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		if (result == null || ((List<UserInfo>) result).isEmpty()) {
			page.parentGroup.hideLoading();
			return;
		}
		page.allMembers.clear();
		page.allMembers.addAll((List<UserInfo>) result);
		page.checkedMembers.clear();
		page.checkedMembers.addAll(page.allMembers);
		page.loadMembersInBackground(page.groupInfo != null ? page.groupInfo.getBaseName() : "");
	}
}
