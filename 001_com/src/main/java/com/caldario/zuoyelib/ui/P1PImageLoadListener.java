/*
 * Receives image loader callbacks for P1PActivity's screen image. On success the loaded bitmap
 * replaces screenBitmap and goes to the palette at once if paletteReady is set. Otherwise
 * P1PPlayerListener.onReady adds it once the player is ready. A failed load shows a short toast,
 * and start, cancel and progress events are ignored.
 */
package com.caldario.zuoyelib.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.CustomToast;
import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.loader.image.listener.ImageLoadingListener;
import com.caldario.zuoyelib.StringResources;

/**
 * Image load listener
 */
class P1PImageLoadListener implements ImageLoadingListener {

    final P1PActivity activity;
    final boolean fromStart;

    P1PImageLoadListener(P1PActivity activity, boolean fromStart) {
        this.activity = activity;
        this.fromStart = fromStart;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, Object item, Bitmap loadedImage) {
        Logger.debug("P1PActivity", "loadedImage.getWidth()=" + loadedImage.getWidth()
                + " loadedImage.getHeight()=" + loadedImage.getHeight());
        // The previous screen bitmap is recycled and cleared before the new one is stored, so only
        // one stays held.
        if (activity.screenBitmap != null && !activity.screenBitmap.isRecycled()) {
            activity.screenBitmap.recycle();
            activity.screenBitmap = null;
        }
        activity.screenBitmap = loadedImage;
        // Before the palette is ready, the bitmap is only stored in screenBitmap for onReady to
        // pick up.
        if (activity.paletteReady) {
            // fromStart is passed through to addBitmap exactly as given at construction.
            activity.palette.addBitmap(loadedImage, fromStart);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, Object item, FailReason failReason) {
        CustomToast.buildToast(activity, StringResources.load_pic_failed, Toast.LENGTH_SHORT, true).setIconType(0).show();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int all) {}
}
