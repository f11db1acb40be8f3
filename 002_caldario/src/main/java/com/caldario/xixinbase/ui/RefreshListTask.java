package com.caldario.xixinbase.ui;

import com.caldario.tp.mobile.R;

/** Shows the loaded members (UI thread) with their letter headers. */
class RefreshListTask implements Runnable {
	private final BaseStartDiscussionGroupActivity page;

	RefreshListTask(BaseStartDiscussionGroupActivity page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.memberAdapter.notifyDataSetChanged();
		page.memberList.setPinnedHeader(R.layout.title, R.id.contactitem_catalog);
		page.letterSideBar.setListView(page.memberList);
		page.hideMiddleProgressBar();
		page.parentGroup.hideLoading();
	}
}
