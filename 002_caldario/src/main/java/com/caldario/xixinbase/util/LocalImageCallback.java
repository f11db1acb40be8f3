/*
 * Receives the result of a download started by loadImage, which has no view. Success and error
 * post LocalImageSuccessTask or LocalImageErrorTask, with the task result, to the manager's
 * handler. Unlike the display callbacks, it never touches loadingPaths, matching loadImage, which
 * never lists its paths. The stored size, options and listener are reused when the file is loaded
 * after success.
 */
package com.caldario.xixinbase.util;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.msgcloud.task.CloudTaskCallback;

class LocalImageCallback extends CloudTaskCallback {
	final ImageLoadManager manager;
	final ImageLoader loader;
	final String imagePath;
	final ImageSize loadOptions;
	final DisplayOptions displayOptions;
	final SimpleImageListener listener;
	final String uri;

	LocalImageCallback(ImageLoadManager manager,
			ImageLoader loader, String imagePath,
			ImageSize loadOptions, DisplayOptions displayOptions,
			SimpleImageListener listener, final String uri) {
		this.manager = manager;
		this.loader = loader;
		this.imagePath = imagePath;
		this.loadOptions = loadOptions;
		this.displayOptions = displayOptions;
		this.listener = listener;
		this.uri = uri;
	}

	@Override
	public void success(final Object result) {
		manager.handler.post(new LocalImageSuccessTask(
				this, result));
	}

	@Override
	public void error(final int type, final Object result) {
		manager.handler.post(new LocalImageErrorTask(
				this, result, type));
	}
}
