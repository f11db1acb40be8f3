/*
 * Receives the result of a download started by displayImageWithKey and carries every argument the
 * later display needs. Both outcomes first take the path off the manager's loadingPaths, on
 * whichever thread reports the result, so a later request for that path can read the file from
 * disk. The display or failure work is then posted to the manager's handler as ImageDisplayTask or
 * ImageFailTask.
 */
package com.caldario.xixinbase.util;

import android.widget.ImageView;

import com.caldario.libs.loader.image.DisplayOptions;
import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.utils.Logger;
import com.caldario.msgcloud.task.CloudTaskCallback;

class ImageDownloadCallback extends CloudTaskCallback {
	final ImageLoadManager manager;
	final DisplayOptions displayOptions;
	final ImageView imageView;
	final String imagePath;
	final ImageLoader loader;
	final ImageSize loadOptions;
	final SimpleImageListener listener;
	final String uri;

	ImageDownloadCallback(ImageLoadManager manager,
			DisplayOptions displayOptions, ImageView imageView,
			String imagePath, ImageLoader loader, ImageSize loadOptions,
			SimpleImageListener listener, String uri) {
		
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
		Logger.e("ttt", "success:" + displayOptions + ";imageview:" + imageView);
		manager.loadingPaths.remove(imagePath);
		manager.handler
				.post(new ImageDisplayTask(this));
	}

	@Override
	public void error(int type, Object result) {
		manager.loadingPaths.remove(imagePath);
		manager.handler.post(new ImageFailTask(this, type));
	}
}
