package com.caldario.xixinbase.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.xixinbase.bean.UserInfo;

/** Checks or unchecks a member; members already in the discussion can't be changed. */
class MemberItemClickListener implements AdapterView.OnItemClickListener {
	private final BaseStartDiscussionGroupActivity page;

	MemberItemClickListener(BaseStartDiscussionGroupActivity page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - page.memberList.getHeaderViewsCount();
		if (index < 0 || index >= page.allMembers.size()) {
			return;
		}
		UserInfo user = page.allMembers.get(index);
		if (!page.selectedMembers.contains(user)) {
			if (page.classMembers.contains(user)) {
				page.classMembers.remove(user);
			} else {
				page.classMembers.add(user);
			}
			page.parentGroup.getAdapter().notifyDataSetChanged();
			page.memberAdapter.notifyDataSetChanged();
			page.parentGroup.updateConfirmButton();
		}
		page.parentGroup.scrollToBottom();
	}
}
