package com.caldario.xixinbase.util;

/**
 * The download result, not the original extra, is passed to the loader as its extra argument.
 */
class LocalImageSuccessTask implements Runnable {
	final LocalImageCallback callback;
	final Object result;

	LocalImageSuccessTask(LocalImageCallback callback, Object result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		callback.loader.loadImage("file://" + callback.imagePath, callback.loadOptions,
				callback.displayOptions, callback.listener, result);
	}
}
