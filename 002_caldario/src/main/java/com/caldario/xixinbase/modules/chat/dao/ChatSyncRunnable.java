/*
 * Captures a chat id, type and state, and passes them to SessionHistoryDao.updateFriendDelStatus
 * when run, so the update happens on whichever thread executes it.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;

final class ChatSyncRunnable implements Runnable {

	final long chatId;
	final int type;
	final int state;

	ChatSyncRunnable(long chatId, int type, int state) {
		this.chatId = chatId;
		this.type = type;
		this.state = state;
	}

	@Override
	public void run() {
		SessionHistoryDao.updateFriendDelStatus(chatId, type, state);
	}
}
