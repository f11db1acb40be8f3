/*
 * A long press on a text row opens the adapter's message menu unless the message's download status
 * is 1. Either way it returns true, which consumes the press.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.MessageData;

class MessageLongPressListener implements View.OnLongClickListener {
	final MessageListAdapter adapter;
	final MessageData message;
	final int position;
	final TextOnlyViewHolder holder;
	
	MessageLongPressListener(MessageListAdapter adapter,
			MessageData message, int position, TextOnlyViewHolder holder) {
		super();
		this.adapter = adapter;
		this.message = message;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {
		if (message.getDuStatus() != 1) {
			adapter.showMessageMenu(v, position, holder);
		}
		return true;
	}
}
