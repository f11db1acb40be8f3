/*
 * Queued by DeleteMessageClickListener after a deletion; reaches the adapter through that listener
 * and updates the session's last message.
 */
package com.caldario.xixin.modules.chat.adapter;

class RefreshAfterDeleteRunnable implements Runnable
{
	final DeleteMessageClickListener listener;

	RefreshAfterDeleteRunnable(DeleteMessageClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.chat.updateSessionLastMessage();

	}
};
