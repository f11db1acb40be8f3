package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;

/**
 * Runnable that deletes one session and then notifies the shared refresh listener.
 */
final class RefreshRunnable implements Runnable {

	final long chatId;

	final int type;

	RefreshRunnable(long chatId, int type) {

		this.chatId = chatId;

		this.type = type;
	}

	@Override
	public void run() {

		// Deletion comes first, so the listener never runs before the row is gone.
		SessionHistoryDao.deleteSession(chatId, type);

		ResultCallback callback = ChatDao.getInstance()
				.getRefreshLaterCallback();
		// No listener registered means the deletion happens without notification.
		if (null != callback)
			callback.success();
	}
}
