/*
 * When a row's removal animation ends, removes the message from the adapter's list and refreshes
 * the list. It refills the data if the list is now empty, stops audio if this message was playing,
 * and then updates the session's last message on another thread.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.caldario.xixin.modules.chat.ui.BaseChatActivity;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

class RemoveMessageAnimationListener implements Animation.AnimationListener {
	final MessageListAdapter adapter;
	final int position;
	final View view;
	final MessageData message;

	RemoveMessageAnimationListener(MessageListAdapter adapter, int position,
			View view, MessageData message) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.view = view;
		this.message = message;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		((BaseChatActivity) adapter.context).getUnreadMsgNumll()
				.setVisibility(View.GONE);
		// Removes by index, so position must still match the list when the animation ends.
		adapter.messages.remove(position);
		((MessageViewHolder) view.getTag()).is_new_msg = true;
		adapter.notifyDataSetChanged();

		if (adapter.messages.size() == 0) {
			((BaseChatActivity) adapter.context).fillData();
		}

		if (adapter.playingMessage == message) {
			adapter.stopAudio();
		}
		
		adapter.activity.executeOtherThread(new ReloadTask(this),1);
	}
}
