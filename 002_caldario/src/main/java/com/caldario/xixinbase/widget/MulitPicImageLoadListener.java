/*
 * Image listener that runs the base SimpleImageListener handling, then passes every loaded bitmap
 * to MulitPicView.access$3900 without comparing the URI or the target.
 */
package com.caldario.xixinbase.widget;

import android.graphics.Bitmap;

import com.caldario.xixinbase.util.SimpleImageListener;

class MulitPicImageLoadListener extends SimpleImageListener {
    final MulitPicView view;

    MulitPicImageLoadListener( MulitPicView view )
    {
        this.view = view;
    }

	@Override
	public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
        MulitPicView.access$3900(this.view, loadedImage);
	}

}
