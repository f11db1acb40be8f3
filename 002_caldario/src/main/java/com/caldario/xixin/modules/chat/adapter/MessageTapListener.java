/*
 * On tap, passes the bound message and its text row holder to the adapter's autoDownloadVideo; the
 * listener keeps no other state.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.MessageData;

class MessageTapListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	final MessageData message;
	final TextOnlyViewHolder holder;

	MessageTapListener(MessageListAdapter adapter, MessageData message,
			TextOnlyViewHolder holder) {
		super();
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.autoDownloadVideo(message, holder);
	}
}
