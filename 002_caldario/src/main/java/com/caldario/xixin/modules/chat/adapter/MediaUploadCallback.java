/*
 * Success callback that holds everything needed to start playback of a media message: the adapter,
 * message, local path, bubble views, position and media info. Its success method does no work
 * itself. It posts a MediaRefreshRunnable to the adapter's handler, so playback and the list
 * refresh run on the handler's thread instead of the thread that delivers the callback.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.msgcloud.callback.SuccessCallback;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

class MediaUploadCallback extends SuccessCallback
{
	final ImageView imageView;
	final TextView textView;
	final int position;
	final String localPath;
	final MessageData message;
	final MediaInfo mediaInfo;
	final MessageListAdapter chat;

	MediaUploadCallback(final MessageListAdapter chat,
			final MessageData message, final String localPath,
			final ImageView imageView, final TextView textView,
			final int position, final MediaInfo mediaInfo)
	{
		this.chat = chat;
		this.message = message;
		this.localPath = localPath;
		this.imageView = imageView;
		this.textView = textView;
		this.position = position;
		this.mediaInfo = mediaInfo;
	}
	@Override
	public void success(Object object)
	{
		chat.handler.post(new MediaRefreshRunnable(this));
	}
};
