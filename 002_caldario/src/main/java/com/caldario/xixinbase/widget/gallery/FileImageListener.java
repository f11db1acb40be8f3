/*
 * Reports a local-file load started by loadPhoto to its ResultCallback. Completion gives success
 * and failure gives failed with an empty message, unlike the cache and HTTP listeners, which
 * report success on failure.
 */
package com.caldario.xixinbase.widget.gallery;

import android.graphics.Bitmap;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.SimpleImageListener;

class FileImageListener extends SimpleImageListener {
	final GalleryPopupWindow owner;
	final ResultCallback callback;
	
	FileImageListener(GalleryPopupWindow owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onLoadingComplete(String url, Object obj, Bitmap bitmap) {
		callback.success();
	}

	@Override
	public void onLoadingFailed(String url, Object obj, FailReason failReason) {
		callback.failed("");
	}
}
