/*
 * Relays a plain download's outcome from the cloud task to the manager's handler thread. Each
 * override wraps its arguments, together with this callback, into a Runnable and posts it. The
 * listener is therefore called there, not on the thread that reports the result.
 */
package com.caldario.xixinbase.util;

import com.caldario.msgcloud.task.CloudTaskCallback;

class DownloadCallback extends CloudTaskCallback {
	final ImageLoadManager manager;
	final SimpleImageListener listener;
	final String imagePath;
	final String uri;

	DownloadCallback(ImageLoadManager manager, SimpleImageListener listener,
			String imagePath, final String uri) {
		this.manager = manager;
		this.listener = listener;
		this.imagePath = imagePath;
		this.uri = uri;
	}

	@Override
	public void success(final Object result) {
		manager.handler.post(new DownloadSuccessTask(
				this, result));
	}

	@Override
	public void progress(final long progress, final long all,
			final Object result) {
		manager.handler.post(new DownloadProgressTask(
				this, progress, all));
	}

	@Override
	public void error(final int type, final Object result) {
		manager.handler.post(new DownloadErrorTask(
				this, result, type));
	}
}
