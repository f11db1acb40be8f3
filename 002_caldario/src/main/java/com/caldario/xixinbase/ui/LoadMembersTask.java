package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.modules.relation.async.RelationDao;

/** Sorts the listed members (worker thread) and feeds the letter bar; the list refreshes after. */
class LoadMembersTask implements Runnable {
	private final BaseStartDiscussionGroupActivity page;

	LoadMembersTask(BaseStartDiscussionGroupActivity page) {
		this.page = page;
	}

	@Override
	public void run() {
		RelationDao.getInstance().sortUsers(page.allMembers);
		page.letterSideBar.setUsers(page.allMembers);
		page.refreshList();
	}
}
