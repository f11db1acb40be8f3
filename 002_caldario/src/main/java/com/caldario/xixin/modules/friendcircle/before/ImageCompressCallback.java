/*
 * Receives the compressed path of a single picture and handles it on the UI thread through
 * ImageCompressRunnable, because the activity's views are updated there.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.util.CompressCallback;

class ImageCompressCallback extends CompressCallback {

	final WriteShuoShuoActivity activity;

	ImageCompressCallback(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void compressPathArraysSuccessed(String[] paths) {
		activity.runOnUiThread(new ImageCompressRunnable(this, paths));
	}
}
