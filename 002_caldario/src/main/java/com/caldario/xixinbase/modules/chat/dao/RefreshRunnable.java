package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.session.db.SessionHistoryDao;

/**
 * Runnable that deletes one session and then notifies the shared refresh listener and the
 * caller's callback.
 */
final class RefreshRunnable implements Runnable {

	final long chatId;

	final int type;

	final ResultCallback resultCallback;

	RefreshRunnable(long chatId, int type, ResultCallback resultCallback) {

		this.chatId = chatId;

		this.type = type;

		this.resultCallback = resultCallback;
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
		if (null != resultCallback)
			resultCallback.success();
	}
}
