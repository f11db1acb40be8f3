/*
 * Decodes the source image at a reduced size and hands it to the crop view with the output path
 * and quality, then calls onSaved.
 */
package com.caldario.zuoyelib.ui;

import android.graphics.Bitmap;

class CropImgSaveTask implements Runnable {

    final CropImgActivity activity;

    CropImgSaveTask(CropImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An OutOfMemoryError from any of these three calls moves control to the catch block.
            Bitmap bitmap = activity.decodeScaled(activity.sourcePath, 5);
            activity.cropView.setImage(bitmap, activity.outputPath,
                    activity.quality);
            activity.onSaved();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // A second OutOfMemoryError during the retry is not caught and ends the task.
            System.gc();
            // Retry with a larger sample size
            Bitmap bitmap = activity.decodeScaled(activity.sourcePath, 10);
            activity.cropView.setImage(bitmap, activity.outputPath,
                    activity.quality);
            activity.onSaved();
        }
    }
}
