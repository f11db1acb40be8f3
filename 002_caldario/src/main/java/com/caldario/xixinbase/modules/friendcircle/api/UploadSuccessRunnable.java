/*
 * Posted by notifyUploadSuccess. On the UI thread it gives success a fixed-size List view over the
 * shared path array, with any uploaded URLs included.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.xixinbase.callback.ResultCallback;

import java.util.Arrays;

final class UploadSuccessRunnable implements Runnable {

	final ResultCallback listener;

	final String[] texts;

	UploadSuccessRunnable(final ResultCallback listener, final String[] texts) {
		this.listener = listener;
		this.texts = texts;
	}

	@Override
	public void run() {
		listener.success(Arrays.asList(texts));
	}
}
