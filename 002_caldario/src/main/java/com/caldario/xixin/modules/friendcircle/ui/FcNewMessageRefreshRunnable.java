/*
 * Clears the manager's new messages, all messages and the message count, in that order. It then
 * posts FcNewMessageClearRunnable so the on-screen list is emptied after the stored data.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleManager;

class FcNewMessageRefreshRunnable implements Runnable {
	@Override
	public void run() {
		FriendCircleManager.getInstance().clearNewMessages();
		FriendCircleManager.getInstance().clearAllMessages();
		FriendCircleManager.getInstance().clearMessageCount();
		activity.runOnUiThread(new FcNewMessageClearRunnable(this));
	}

	FcNewMessageRefreshRunnable(FCNewMessageActivity activity) {
		this.activity = activity;
	}

	final FCNewMessageActivity activity;
}
