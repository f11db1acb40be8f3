/*
 * Runnable that calls the adapter's markSendFailed for its captured message with 0 as the second
 * argument, so the call runs on whatever thread or handler executes it.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.modules.chat.bean.MessageData;

class ProcessMessageRunnable implements Runnable
{
	final MessageData message;
	final MessageListAdapter chat;

	ProcessMessageRunnable(final MessageListAdapter chat,
			final MessageData message)
	{
		this.chat = chat;
		this.message = message;
	}

	@Override
	public void run()
	{
		chat.markSendFailed(message, 0);
	}
};
