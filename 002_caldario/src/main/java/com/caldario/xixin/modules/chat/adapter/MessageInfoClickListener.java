/*
 * On click, deletes the message from the database by id, passes the anchor view, position, sender
 * flag and message to the adapter's delete animation, and then dismisses the message menu popup.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

class MessageInfoClickListener implements View.OnClickListener
{
	final MessageData message;
	final MessageListAdapter chat;
	final View anchorView;
	final int position;

	MessageInfoClickListener(final MessageListAdapter chat,
			final MessageData message, final View anchorView,
			final int position)
	{
		this.chat = chat;
		this.message = message;
		this.anchorView = anchorView;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		// True exactly when the message's user id equals the current user's id; for example, both
		// 42 gives true and 42 against 7 gives false.
		boolean isGroup = message.getUserId() == chat.currentUser
				.getUserId();
		MessageDao.deleteMessage(message.get_id());
		chat.animateDeleteMessage(anchorView,
				position, isGroup, message);
		chat.messageMenuPopup.dismiss();
	}
};
