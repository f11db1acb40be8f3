/*
 * Receives image loader callbacks for P1PActivity's screen image loaded from a non-local path. On
 * success the bitmap replaces screenBitmap and is added to the palette at once if paletteReady is
 * set. Otherwise it waits in screenBitmap for P1PPlayerListener.onReady. A failed load shows a
 * short toast, and the remaining callbacks are ignored.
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
 * Image load listener for a path that is not a local file
 */
class P1PRemoteImageLoadListener implements ImageLoadingListener {

    final P1PActivity activity;
    final boolean fromStart;

    P1PRemoteImageLoadListener(P1PActivity activity, boolean fromStart) {
        this.activity = activity;
        this.fromStart = fromStart;
    }

    @Override
    public void onLoadingComplete(String imageUri, Object item, Bitmap loadedImage) {
        Logger.debug("P1PActivity", "loadedImage.getWidth()=" + loadedImage.getWidth()
                + " loadedImage.getHeight()=" + loadedImage.getHeight());
        // The old bitmap is recycled only when it is a different object from the loaded one. That
        // way, a loader handing back the same bitmap does not destroy the image about to be
        // stored.
        if (activity.screenBitmap != null && activity.screenBitmap != loadedImage
                && !activity.screenBitmap.isRecycled()) {
            activity.screenBitmap.recycle();
            activity.screenBitmap = null;
        }
        activity.screenBitmap = loadedImage;
        if (activity.paletteReady) {
            // fromStart is passed through to addBitmap unchanged.
            activity.palette.addBitmap(loadedImage, fromStart);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {}
    @Override
    public void onLoadingFailed(String imageUri, Object item, FailReason failReason) {
        CustomToast.buildToast(activity, StringResources.load_pic_failed, Toast.LENGTH_SHORT, true).setIconType(0).show();
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int all) {}
}
