/*
 * Image-load listener for DiscsssGroupHeaderView that forwards a finished bitmap to its
 * BitmapCallback. It does so only when the loaded URI equals the requested url and the load target
 * is still the view's imageTarget, so results of superseded requests are dropped.
 */
package com.caldario.xixinbase.widget;

import android.graphics.Bitmap;

import com.caldario.xixinbase.util.SimpleImageListener;

class HeaderImageLoadListener extends SimpleImageListener
{
    final String url;
    final BitmapCallback callback;
    final DiscsssGroupHeaderView view;

    HeaderImageLoadListener( DiscsssGroupHeaderView view , String url , BitmapCallback callback )
    {
        this.view = view;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onLoadingComplete( String imageUri , Object view , Bitmap loadedImage )
    {
        // this.view is the header, while the parameter view is the load target, compared by
        // reference.
        if ( url != null && url.equals( imageUri ) && callback != null && this.view.imageTarget == view )
        {
            callback.onBitmapLoaded( loadedImage );
        }
    }
}
