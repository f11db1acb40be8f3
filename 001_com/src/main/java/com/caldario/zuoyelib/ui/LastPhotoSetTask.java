/*
 * Puts the bitmap decoded by LastPhotoLoadTask into the camera activity's lastPhotoView. It is
 * posted with runOnUiThread because views are changed on the UI thread.
 */
package com.caldario.zuoyelib.ui;

import android.graphics.Bitmap;

/**
 * Set last photo to view
 */
class LastPhotoSetTask implements Runnable {

    final LastPhotoLoadTask task;
    final Bitmap bitmap;

    LastPhotoSetTask(LastPhotoLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.activity.lastPhotoView.setImageBitmap(bitmap);
    }
}
