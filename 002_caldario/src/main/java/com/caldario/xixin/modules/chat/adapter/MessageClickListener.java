/*
 * Handles a tap on a voice message: it marks the message read when its read flag is 2, then starts
 * or stops playback through the adapter.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.MessageData;

class MessageClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	final MessageData message;
	final ProgressViewHolder holder;
	final int position;
	
	MessageClickListener(MessageListAdapter adapter,
			MessageData message, ProgressViewHolder holder, int position) {
		super();
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
	    
		if (message.getIsRead() == 2) {
			adapter.markRead(message);
		}
		
		// Clicking the message that is playing stops it; otherwise this one starts playing
		if (adapter.playingMessage != v.getTag() || adapter.playStatus == 0) {
			adapter.stopAudio();
			adapter.playAudio(holder, message, position);
		} else if (adapter.playStatus == 2
				&& adapter.playingMessage == v.getTag()) {
			// Reached only when this message is playing and playStatus is 2; any other status on
			// the playing message does nothing.
			adapter.stopAudio();
		}
	}

}
