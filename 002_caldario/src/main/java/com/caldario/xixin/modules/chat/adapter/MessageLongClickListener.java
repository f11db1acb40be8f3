/*
 * Long-click handler that opens the adapter's message menu for the captured position and
 * double-image holder, returning true so the press is consumed.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener
{
	final int position;
	final DoubleImageViewHolder message;
	final MessageListAdapter chat;

	MessageLongClickListener(final MessageListAdapter chat,
			final int position, final DoubleImageViewHolder message)
	{
		this.chat = chat;
		this.position = position;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View view)
	{
		chat.showMessageMenu(view, position, message);
		return true;
	}
};
