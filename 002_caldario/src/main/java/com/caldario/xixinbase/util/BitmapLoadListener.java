/*
 * Adapts one image load to a BitmapCallback. A failure always bumps the shared LoadCounter under
 * its lock and then calls back. A success does the same only for the expected URL. Each callback
 * therefore sees a count that already includes its own load.
 */
package com.caldario.xixinbase.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.application.XiXinApplication;

/** 加载结束后计数并回调，加载失败时使用默认图标 */
class BitmapLoadListener extends SimpleImageListener {

	LoadCounter holder;
	BitmapCallback callback;
	String url;
	AvatarLoader loader;

	BitmapLoadListener(AvatarLoader loader, LoadCounter holder,
			BitmapCallback callback, final String url) {
		this.loader = loader;
		this.holder = holder;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {
		// On failure the bundled cw_icon raw resource is decoded instead, and the stream is closed
		// even if decoding throws.
		InputStream in = XiXinApplication.getAppContext().getResources().openRawResource(DrawableRes.cw_icon);
		Bitmap bm;
		try {
			bm = BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
		synchronized (holder) {
			holder.count++;
		}
		callback.onBitmapReady(bm, holder);
	}

	@Override
	public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {

		// Completions for another URI, or with no callback set, are neither counted nor reported.
		// Failures, by contrast, always count and call back.
		if (url != null && url.equals(imageUri) && callback != null) {
			synchronized (holder) {
				holder.count++;
			}
			callback.onBitmapReady(loadedImage, holder);
		}

	}

}
