/*
 * Wraps another download callback for one media item. On success it first records the target file
 * path as the item's local path, so a later existence check finds the file, then forwards the
 * result to the wrapped callback if one is set. On error it posts a DownloadErrorTask to a Handler
 * made on the calling thread; progress is ignored.
 */
package com.caldario.xixin.modules.chat.dispatch;

import android.os.Handler;

import com.caldario.xixinbase.modules.chat.bean.MediaInfo;

class MediaDownloadCallback extends com.caldario.msgcloud.callback.DownloadCallback {
	final MessageDispatcher handler;
	final MediaInfo media;
	final String localPath;
	final com.caldario.msgcloud.callback.DownloadCallback delegate;
	
	MediaDownloadCallback(MessageDispatcher handler, MediaInfo media, String localPath, com.caldario.msgcloud.callback.DownloadCallback delegate){
		this.handler = handler;
		this.media = media;
		this.localPath = localPath;
		this.delegate = delegate;
	}
	
	@Override
	public void success(Object obj) {
		media.setLocalPath(localPath);
		if(delegate != null){
			delegate.success(obj);
		}
	}
	
	@Override
	public void error( int errorCode, Object ob) {
		Handler h = new  Handler();
		h.post(new DownloadErrorTask(MediaDownloadCallback.this) );
	}
	
	@Override
	public void progress(long current, long total, Object ob) {
	}
}
