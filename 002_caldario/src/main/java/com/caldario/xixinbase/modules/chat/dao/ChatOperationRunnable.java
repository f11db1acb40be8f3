/*
 * Captures a session id, user id and state so that SessionHistoryDao.updateFriendDelStatus runs
 * later, on whatever thread executes this Runnable.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;

final class ChatOperationRunnable implements Runnable {

	final int userId;
	final int sessionId;
	final int state;

	ChatOperationRunnable(int sessionId, int userId, int state) {
		this.sessionId = sessionId;
		this.userId = userId;
		this.state = state;
	}

	@Override
	public void run() {
		SessionHistoryDao.updateFriendDelStatus(sessionId, userId, state);
	}
}
