/*
 * Long-click handler that opens the adapter's message menu for the captured position and progress
 * holder; returning true consumes the press so no ordinary click follows.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener
{
	final int position;
	final ProgressViewHolder item;
	final MessageListAdapter chat;

	ItemLongClickListener(final MessageListAdapter chat, final int position,
			final ProgressViewHolder item)
	{
		this.chat = chat;
		this.position = position;
		this.item = item;
	}

	@Override
	public boolean onLongClick(View view)
	{
		chat.showMessageMenu(view, position, item);
		return true;
	}
};
