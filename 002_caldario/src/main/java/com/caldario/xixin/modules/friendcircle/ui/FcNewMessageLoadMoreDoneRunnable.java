/*
 * Applies a load-more page on the UI thread. Non-empty results are appended; a null or empty page
 * turns load-more off.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import java.util.List;

class FcNewMessageLoadMoreDoneRunnable implements Runnable {
	@Override
	public void run() {
		if (list != null && list.size() > 0) {
			owner.activity.msgList.addAll(list);
			owner.activity.adapter.notifyDataSetChanged();
		} else {
			owner.activity.listView.setLoadMoreEnabled(false);
		}
		// Stopping the load and updating the footer happen in both branches, so the loading state
		// ends even when nothing was added.
		owner.activity.listView.stopLoadMore();
		owner.activity.listView.updateFooterState();
	}

	FcNewMessageLoadMoreDoneRunnable(FcNewMessageLoadMoreRunnable owner,
			List list) {
		this.owner = owner;
		this.list = list;
	}

	final FcNewMessageLoadMoreRunnable owner;
	final List list;
}
