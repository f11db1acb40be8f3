/*
 * Image-load callback that stores each loaded bitmap as the activity's screenBitmap. Only when
 * drawLoadedImage is set does it also add the bitmap to the palette, using the needClean flag
 * fixed at construction.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Bitmap;

import com.caldario.xixinbase.util.SimpleImageListener;

class P1PPicLoadCompleteListener extends SimpleImageListener
{
    private final P1PActivity activity;
    private final boolean needClean;

    P1PPicLoadCompleteListener(P1PActivity activity, boolean needClean)
    {
        this.activity = activity;
        this.needClean = needClean;
    }

    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage)
    {
        // Stored even when drawing is off, so screenBitmap always holds the latest loaded image.
        activity.screenBitmap = loadedImage;
        if (activity.drawLoadedImage)
        {
            activity.palette.addBitmap(loadedImage, needClean);
        }
    }
}
