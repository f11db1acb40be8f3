package com.caldario.xixin.ui;

import com.caldario.xixin.modules.chat.adapter.RecentSessionAdapter;

/**
 * Shows the loaded chats in the list (on the UI thread).
 */
final class SelectFriendSetAdapterRunnable implements Runnable {
	final SelectFriendActivity activity;

	SelectFriendSetAdapterRunnable(SelectFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RecentSessionAdapter adapter = new RecentSessionAdapter(activity, activity.sessionHistories);
		adapter.setSearchKey("");
		activity.listView.setAdapter(adapter);
	}
}
