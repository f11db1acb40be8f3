package com.caldario.xixinbase.util;

import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.Logger;

/**
 * Clears the path and then displays it within the same handler run, so no other request observes
 * the gap between the two steps.
 */
class ImageSuccessTask implements Runnable {
	final ImageLoadCallback callback;

	ImageSuccessTask(ImageLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Logger.e("ttt", "success:" + callback.displayOptions + ";imageview:" + callback.imageView);
		callback.manager.loadingPaths.remove(callback.imagePath);
		if (callback.displayOptions
				.isUseLoadingAware()) {
			callback.displayOptions
					.releaseLoadingAware();
		}
		
		callback.loader.displayImage("file://" + callback.imagePath, new ImageViewAware(callback.imageView), callback.loadOptions,
				callback.displayOptions, callback.listener);

	}
}
