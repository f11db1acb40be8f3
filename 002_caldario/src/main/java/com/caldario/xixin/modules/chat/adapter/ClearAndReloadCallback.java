/*
 * On success, clears the adapter's photo list before refilling it from the data source, which
 * keeps entries from doubling, and then shows the photo for the stored session id.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.callback.ResultCallback;

class ClearAndReloadCallback extends ResultCallback
{
	final long sessionId;
	final MessageListAdapter chat;

	ClearAndReloadCallback(final MessageListAdapter chat, final long sessionId)
	{
		this.chat = chat;
		this.sessionId = sessionId;
	}

	@Override
	public void success()
	{
		chat.photoInfos.clear();
		chat.photoInfos.addAll(chat.dataSource.getPhotoList());
		chat.showPhotoAt(sessionId);
	}

};
