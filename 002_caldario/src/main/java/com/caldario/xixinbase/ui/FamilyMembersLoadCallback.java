package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

/** The family groups: the first one's members are listed. */
class FamilyMembersLoadCallback extends ResultCallback {
	private final BaseStartDiscussionGroupActivity page;

	FamilyMembersLoadCallback(BaseStartDiscussionGroupActivity page) {
		this.page = page;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		List<GroupInfo> groups = (List<GroupInfo>) result;
		if (groups == null || groups.isEmpty() || groups.get(0) == null || groups.get(0).getMembers() == null) {
			page.parentGroup.hideLoading();
			return;
		}
		page.allMembers.clear();
		page.allMembers.addAll(groups.get(0).getMembers());
		page.loadMembersInBackground(page.title);
	}
}
