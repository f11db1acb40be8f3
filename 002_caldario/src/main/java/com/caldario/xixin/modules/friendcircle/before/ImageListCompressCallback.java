/*
 * Receives the compressed paths of a batch of pictures. It passes them with the caller's list to
 * ImageListFillRunnable on the UI thread.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.util.CompressCallback;

import java.util.List;

class ImageListCompressCallback extends CompressCallback {

	final WriteShuoShuoActivity activity;
	final List items;

	ImageListCompressCallback(WriteShuoShuoActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void compressPathArraysSuccessed(String[] paths) {
		activity.runOnUiThread(new ImageListFillRunnable(this, paths));
	}
}
