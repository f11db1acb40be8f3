package com.caldario.xixinbase.util;

import com.caldario.libs.loader.image.aware.ImageViewAware;

/**
 * Runs on the manager's handler thread. It drops the loading placeholder and then displays the
 * downloaded file.
 */
class ImageDisplayTask implements Runnable {
	final ImageDownloadCallback callback;

	ImageDisplayTask(ImageDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback.displayOptions
				.isUseLoadingAware()) {
			callback.displayOptions
					.releaseLoadingAware();
		}
		callback.loader.displayImage("file://" + callback.imagePath, new ImageViewAware(callback.imageView), callback.loadOptions,
				callback.displayOptions, callback.listener);
	}
}
