/*
 * Runs on the manager's handler after an ImageDownloadCallback error, whose path is already
 * unlisted. It releases any loading placeholder and reports the view and error type to a non-null
 * listener.
 */
package com.caldario.xixinbase.util;

class ImageFailTask implements Runnable {
	final ImageDownloadCallback callback;
	final int type;

	ImageFailTask(ImageDownloadCallback callback, int type) {
		this.callback = callback;
		this.type = type;
	}

	@Override
	public void run() {
		if (callback.displayOptions
				.isUseLoadingAware()) {
			callback.displayOptions
					.releaseLoadingAware();
		}
		if (callback.listener != null) {
			callback.listener
					.onLoadingFailed(callback.uri, callback.imageView,
							new LoadFailReason(type, null));
		}
	}
}
