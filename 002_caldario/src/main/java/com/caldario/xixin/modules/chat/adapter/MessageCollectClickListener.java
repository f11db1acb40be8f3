/*
 * Click handler that forwards its captured message, position and holder to the adapter's
 * handleMenuAction; the result depends only on these captured values, not on which view was
 * clicked.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.MessageData;

class MessageCollectClickListener implements View.OnClickListener
{
	final MessageData message;
	final MessageListAdapter chat;
	final int position;
	final MessageViewHolder holder;

	MessageCollectClickListener(final MessageListAdapter chat,
			final MessageData message, final int position,
			final MessageViewHolder holder)
	{
		this.chat = chat;
		this.message = message;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
		chat.handleMenuAction(message,
				position, holder);
	}
};
