/*
 * Image listener tied to one url and RectF of a MulitPicView. After the base handling, it passes
 * the bitmap and that rect to MulitPicView.access$4000 only when the loaded URI equals the stored
 * url. A null url never matches.
 */
package com.caldario.xixinbase.widget;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.caldario.xixinbase.util.SimpleImageListener;

class MulitPicRectLoadListener extends SimpleImageListener {

	final MulitPicView view;
	final String url;
	final RectF rect;

    MulitPicRectLoadListener( MulitPicView view , String url , RectF rect )
    {
        this.view = view;
        this.url = url;
        this.rect = rect;
    }

	@Override
	public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (url!=null&&url.equals(imageUri)) {
            MulitPicView.access$4000(this.view, rect, loadedImage);
		}
	}



}
