/*
 * Runnable that writes the given message's current state to the database through
 * MessageDao.updateMessage, so the write runs on whatever thread executes it.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

class DeleteMessageRunnable implements Runnable
{
	final MessageListAdapter chat;
	final MessageData message;

	DeleteMessageRunnable(final MessageListAdapter chat,
			final MessageData message)
	{
		this.chat = chat;
		this.message = message;
	}

	@Override
	public void run()
	{
		MessageDao.updateMessage(message);
	}
};
