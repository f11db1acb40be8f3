/*
 * Callback that receives a Bitmap when an image load completes.
 */
package com.caldario.xixinbase.widget;

import android.graphics.Bitmap;

interface BitmapCallback
{
    void onBitmapLoaded( Bitmap bitmap );
}
