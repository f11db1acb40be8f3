/*
 * Image load listener for the viewer: on success the loaded bitmap goes to setBitmap, and on
 * failure the activity shows the load-failed toast.
 */
package com.caldario.xixinbase.ui;

import android.graphics.Bitmap;

import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.util.SimpleImageListener;

 class  SeeImageLoadListener extends SimpleImageListener{
	final CWSeeImageActivity activity;
	SeeImageLoadListener(CWSeeImageActivity a){
		activity=a;
	}
	@Override
	public void onLoadingComplete(String imageUri, Object view, Bitmap bitmap) {
		activity.setBitmap(bitmap);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, Object v, FailReason reason) {
		activity.showToastError(StringIds.load_pic_failed);
	}
}
