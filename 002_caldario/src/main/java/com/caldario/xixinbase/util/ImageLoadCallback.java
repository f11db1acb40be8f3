/*
 * Receives the result of a download started by displayCachedImageWithKey. Unlike
 * ImageDownloadCallback, it does no work on the reporting thread: success and error only post
 * ImageSuccessTask or ImageErrorTask to the manager's handler. Those tasks remove the path from
 * loadingPaths there. Until the posted task runs, the path stays listed, so display requests made
 * meanwhile take the download branch rather than reading the file.
 */
package com.caldario.xixinbase.util;

import android.widget.ImageView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.msgcloud.task.CloudTaskCallback;

class ImageLoadCallback extends CloudTaskCallback {
	final ImageLoadManager manager;
	final DisplayOptions displayOptions;
	final ImageView imageView;
	final String imagePath;
	final ImageLoader loader;
	final ImageSize loadOptions;
	final SimpleImageListener listener;
	final String uri;

	ImageLoadCallback(ImageLoadManager manager,
			DisplayOptions displayOptions, ImageView imageView,
			String imagePath, ImageLoader loader,
			ImageSize loadOptions, SimpleImageListener listener, final String uri) {
		this.manager = manager;
		this.displayOptions = displayOptions;
		this.imageView = imageView;
		this.imagePath = imagePath;
		this.loader = loader;
		this.loadOptions = loadOptions;
		this.listener = listener;
		this.uri = uri;
	}

	@Override
	public void success(Object result) {
		manager.handler.post(new ImageSuccessTask(
				this));
	}

	@Override
	public void error(int type, Object result) {
		manager.handler.post(new ImageErrorTask(
				this, type));
	}
}
