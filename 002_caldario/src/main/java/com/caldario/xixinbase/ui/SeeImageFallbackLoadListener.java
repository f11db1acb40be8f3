/*
 * Image load listener for the viewer: a completed load hands its bitmap to the activity through
 * setBitmap, and a failed load shows the load-failed toast.
 */
package com.caldario.xixinbase.ui;

import android.graphics.Bitmap;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.util.SimpleImageListener;

 class  SeeImageFallbackLoadListener extends SimpleImageListener{
	final CWSeeImageActivity activity;
	SeeImageFallbackLoadListener(CWSeeImageActivity a){
		activity=a;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, Object view, Bitmap bitmap) {
		activity.setBitmap(bitmap);
	}

	@Override
	public void onLoadingFailed(String imageUri, Object view, FailReason failReason) {
		activity.showToastError(StringIds.load_pic_failed);
	}
}
