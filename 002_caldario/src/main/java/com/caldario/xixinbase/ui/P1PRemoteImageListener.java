package com.caldario.xixinbase.ui;

import android.graphics.Bitmap;

import com.caldario.libs.loader.image.listener.ImageLoadingListener;

/** The remote background picture arrived: it goes under the drawing (isNew wipes the strokes). */
class P1PRemoteImageListener implements ImageLoadingListener {
	final P1PActivity activity;
	final boolean isNew;

	P1PRemoteImageListener(P1PActivity activity, boolean isNew) {
		this.activity = activity;
		this.isNew = isNew;
	}

	@Override
	public void onLoadingComplete(String uri, Object extra, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		activity.bgBitmap = bitmap;
		activity.imageLoaded = true;
		activity.pallete.addBitmap(bitmap, isNew);
	}
}
