/*
 * BitmapCallback that ignores a null bitmap. For a non-null bitmap, it passes the bitmap and the
 * Rect at its stored index to DiscsssGroupHeaderView.access$3900. It then invalidates the view so
 * it redraws.
 */
package com.caldario.xixinbase.widget;

import android.graphics.Bitmap;
import android.graphics.Rect;

class HeaderBitmapCallback implements BitmapCallback
{
    final Rect[] rects;
    final int index;
    final DiscsssGroupHeaderView view;

    HeaderBitmapCallback( DiscsssGroupHeaderView view , Rect[] rects , int index )
    {
        this.view = view;
        this.rects = rects;
        this.index = index;
    }

    @Override
    public void onBitmapLoaded( Bitmap bitmap )
    {
        if ( bitmap != null )
        {
            DiscsssGroupHeaderView.access$3900( view , bitmap , rects[index] );
            view.invalidate();
        }
    }
}
