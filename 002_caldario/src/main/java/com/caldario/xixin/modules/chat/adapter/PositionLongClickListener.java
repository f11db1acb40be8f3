/*
 * Long-click handler that opens the adapter's delete menu at the pressed view for the captured
 * position and returns true to consume the press.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class PositionLongClickListener implements View.OnLongClickListener
{
	final int position;
	final MessageListAdapter chat;

	PositionLongClickListener(final MessageListAdapter chat, final int position)
	{
		this.chat = chat;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view)
	{
		chat.showDeleteMenu(view, position);
		return true;
	}
};
