/*
 * Runnable posted from MediaUploadCallback.success that reads all its data from that callback. If
 * the message is still the playing one, it starts playback from the local path, records the path
 * and saves the message. The list is redrawn either way.
 */
package com.caldario.xixin.modules.chat.adapter;

class MediaRefreshRunnable implements Runnable
{
	final MediaUploadCallback callback;
	MediaRefreshRunnable(final MediaUploadCallback callback )
	{
		this.callback = callback;
	}
	
	@Override
	public void run()
	{
		if (callback.message == callback.chat.playingMessage)
		{
			callback.chat.startAudioPlayback(
					callback.localPath, callback.imageView,
					callback.textView, callback.position,
					callback.mediaInfo.getMediaDuration());
			callback.mediaInfo.setLocalPath(callback.localPath);
			callback.chat.saveMessageAsync(callback.message);
		}
		callback.chat.notifyDataSetChanged();

	}
};
