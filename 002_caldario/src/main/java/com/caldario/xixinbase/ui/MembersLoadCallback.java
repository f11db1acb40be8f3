package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

/** Members of a relation group (friends, family): listed under the given title. */
class MembersLoadCallback extends ResultCallback {
	private final BaseStartDiscussionGroupActivity page;
	private final int titleId;

	MembersLoadCallback(BaseStartDiscussionGroupActivity page, int titleId) {
		this.page = page;
		this.titleId = titleId;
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
		page.loadMembersInBackground(page.getString(titleId));
	}
}
