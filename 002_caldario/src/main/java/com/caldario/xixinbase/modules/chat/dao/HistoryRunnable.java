/*
 * Holds one SessionHistory and writes it through SessionHistoryDao.updateSession when run, so the
 * caller can push the database update onto another thread.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.modules.chat.bean.SessionHistory;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;

final class HistoryRunnable implements Runnable {

	final SessionHistory history;

	HistoryRunnable(SessionHistory history) {
		this.history = history;
	}

	@Override
	public void run() {
		SessionHistoryDao.updateSession(history);
	}
}
