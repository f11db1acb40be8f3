/*
 * Compression callback for a batch of pictures. It keeps the list it was given and posts
 * FcPublicCompressListRunnable, which refills that same list object.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.util.CompressCallback;

import java.util.List;

class FcPublicCompressListCallback extends CompressCallback{
	@Override
	public void compressPathArraysSuccessed(String compressPaths[]) {
        activity.runOnUiThread(new FcPublicCompressListRunnable(this, compressPaths));
    }

	FcPublicCompressListCallback(FCPublicActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	final FCPublicActivity activity;
	final List list;
}
