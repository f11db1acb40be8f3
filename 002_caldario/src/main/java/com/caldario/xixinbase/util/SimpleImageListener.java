/*
 * No-op listener meant for subclassing, so a subclass overrides only the events it needs. The
 * tasks here pass a LoadFailReason, and the more specific static type picks the LoadFailReason
 * overload. The FailReason method gets only calls whose reason is typed as FailReason, so a
 * subclass that wants every failure overrides both.
 */
package com.caldario.xixinbase.util;

import android.graphics.Bitmap;
import android.view.View;

import com.caldario.libs.loader.image.listener.ImageLoadingListener;
import com.caldario.libs.loader.image.assist.FailReason;

public class SimpleImageListener implements ImageLoadingListener{
	@Override
	public void onLoadingStarted(String uri, View view) {
	};
	
	@Override
	public void onLoadingFailed(String uri, Object result, FailReason failReason) {
	};
	
	@Override
	public void onLoadingCancelled(String uri, View view) {
	};

	public void onLoadingStarted(String uri, Object result) {
	};

	public void onLoadingFailed(String uri, Object result, LoadFailReason failReason) {
	};

	public void onLoadingCancelled(String uri, Object result) {
	};

	@Override
	public void onLoadingComplete(String uri, Object view, Bitmap loadedImage) {
		
	}
	@Override
	public void onProgressUpdate(String fileUrl, View view, int progress,
			int all) {	
	}
}
