/*
 * Download listener for a media message. When the download finishes, reported by either onComplete
 * or onCompleteSize, and the message is still the adapter's playing message, it starts playback
 * from the local path with the stored views, position and media duration. It then records the path
 * on the media info and saves the message asynchronously. The list is redrawn in both cases;
 * progress and errors are ignored.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

class MediaDownloadCallback extends DownloadListener
{
	final String localPath;
	final ImageView imageView;
	final TextView textView;
	final int position;
	final MediaInfo mediaInfo;
	final MessageData message;
	final MessageListAdapter chat;

	MediaDownloadCallback(final MessageListAdapter chat,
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
	public void onProgress(long downSize, long total, Object tag)
	{ /* empty*/}

	@Override
	public void onError(int downTag, DownloadInfo downloadResult)
	{ /* empty*/}

	@Override
	public void onComplete(DownloadInfo downloadResult)
	{
		// Identity check: if another message became the playing one during the download, the file
		// still arrives but is not played or recorded.
		if (message == chat.playingMessage)
		{
			chat.startAudioPlayback(
					localPath, imageView,
					textView, position,
					mediaInfo.getMediaDuration());
			// The path is set before the save, so the saved message carries the local file
			// location.
			mediaInfo.setLocalPath(localPath);
			chat.saveMessageAsync(message);
		}
		chat.notifyDataSetChanged();
	}

	@Override
	public void onCompleteSize(long a, Object tag)
	{
		if (message == chat.playingMessage)
		{
			chat.startAudioPlayback(
					localPath, imageView,
					textView, position,
					mediaInfo.getMediaDuration());
			mediaInfo.setLocalPath(localPath);
			chat.saveMessageAsync(message);
		}
		chat.notifyDataSetChanged();
	}
};
