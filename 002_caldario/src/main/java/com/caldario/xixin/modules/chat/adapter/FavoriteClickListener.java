/*
 * On click, calls AddressDatabase.ensureLogin with a callback wrapping this listener, and opens a
 * private chat through the adapter only when that call returns true. The message menu popup is
 * dismissed either way.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.util.AddressDatabase;

class FavoriteClickListener implements View.OnClickListener
{
	final MessageData message;
	final int position;
	final MessageViewHolder holder;
	final MessageListAdapter chat;

	FavoriteClickListener(final MessageListAdapter chat,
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
		if (AddressDatabase.ensureLogin(
				chat.activity,
				new FavoriteCallback(this)))
		{
			chat.openPrivateChat();
		}
		chat.messageMenuPopup.dismiss();
	}

};
