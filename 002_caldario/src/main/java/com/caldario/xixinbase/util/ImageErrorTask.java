/*
 * Finishes a failed displayCachedImageWithKey download on the manager's handler. It unlists the
 * path from loadingPaths, drops any loading placeholder, and gives a non-null listener the view
 * and the error type.
 */
package com.caldario.xixinbase.util;

class ImageErrorTask implements Runnable {
	final ImageLoadCallback callback;
	final int type;

	ImageErrorTask(ImageLoadCallback callback, int type) {
		this.callback = callback;
		this.type = type;
	}

	@Override
	public void run() {
		callback.manager.loadingPaths.remove(callback.imagePath);
		if (callback.displayOptions
				.isUseLoadingAware()) {
			callback.displayOptions
					.releaseLoadingAware();
		}
		if (callback.listener != null) {
			callback.listener.onLoadingFailed(callback.uri, callback.imageView,
					new LoadFailReason(type, null));
		}  
	}
}
