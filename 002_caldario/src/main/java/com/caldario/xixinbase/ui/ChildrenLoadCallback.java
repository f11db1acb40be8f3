package com.caldario.xixinbase.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

/** The children (and their teachers) of the family: listed. */
class ChildrenLoadCallback extends ResultCallback {
	private final BaseStartDiscussionGroupActivity page;

	ChildrenLoadCallback(BaseStartDiscussionGroupActivity page) {
		this.page = page;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		if (result == null) {
			page.parentGroup.hideLoading();
			return;
		}
		page.allMembers.clear();
		page.allMembers.addAll((List<UserInfo>) result);
		page.loadMembersInBackground(page.getString(R.string.select_children));
	}
}
