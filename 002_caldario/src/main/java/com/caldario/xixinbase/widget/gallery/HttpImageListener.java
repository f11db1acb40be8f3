/*
 * Reports an HTTP or HTTPS load started by loadPhoto to its ResultCallback. The bitmap is not
 * passed on, and a failed load reports success just as a completed one does.
 */
package com.caldario.xixinbase.widget.gallery;

import android.graphics.Bitmap;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.SimpleImageListener;

class HttpImageListener extends SimpleImageListener {
	final GalleryPopupWindow owner;
	final ResultCallback callback;
	
	HttpImageListener(GalleryPopupWindow owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onLoadingComplete(String url, Object obj, Bitmap bitmap) {
		callback.success();
	}

	@Override
	public void onLoadingFailed(String url, Object obj, FailReason reason) {
		callback.success();
	}
}
