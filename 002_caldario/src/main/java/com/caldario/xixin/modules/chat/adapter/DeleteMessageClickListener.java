/*
 * Removes one message when clicked: deletes it from the database by id and from the adapter list
 * at the captured position, redraws, and closes the delete popup. If it was the playing message,
 * playback stops. A refresh of the session's last message is then queued off the UI thread.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

class DeleteMessageClickListener implements View.OnClickListener
{
	final MessageListAdapter chat;
	final MessageData message;
	final int position;

	DeleteMessageClickListener(final MessageListAdapter chat,
			final MessageData message, final int position)
	{
		this.chat = chat;
		this.message = message;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		MessageDao.deleteMessage(message.get_id());
		// The position was captured when the listener was created; the list must not have shifted
		// since then, or a different entry is removed.
		chat.messages.remove(position);
		chat.notifyDataSetChanged();
		chat.deletePopup.dismiss();
		if (chat.playingMessage == message)
		{
			chat.stopAudio();
		}
		chat.activity
				.executeOtherThread(new RefreshAfterDeleteRunnable(this), 1);

	}
};
