/*
 * When compression succeeds, posts FcPublicCompressDoneRunnable with the compressed paths to the
 * UI thread, where the picture is added.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.util.CompressCallback;

class FcPublicCompressCallback extends CompressCallback{
	@Override
	public void compressPathArraysSuccessed(String compressPaths[]) {
        activity.runOnUiThread(new FcPublicCompressDoneRunnable(this, compressPaths));
    }

	FcPublicCompressCallback(FCPublicActivity activity) {
		this.activity = activity;
	}

	final FCPublicActivity activity;
}
