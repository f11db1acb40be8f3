/*
 * Dismisses the adapter's message menu popup first and then asks the activity to show its menu for
 * the captured message and holder, so the popup is already gone when the activity's menu opens.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.MessageData;

class ShowMenuClickListener implements View.OnClickListener
{
	final MessageViewHolder holder;
	final MessageData message;
	final MessageListAdapter chat;

	ShowMenuClickListener(final MessageListAdapter chat,
			final MessageData message, final MessageViewHolder holder)
	{
		this.chat = chat;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
		chat.messageMenuPopup.dismiss();
		chat.activity.showMenu(message, holder);
	}
};
