/*
 * Loads the image to crop, passes it to the clip layout at the activity's crop width and height,
 * and then asks the activity to update on the UI thread.
 */
package com.caldario.xixinbase.ui;

import android.graphics.drawable.Drawable;

class CropSaveRunnable implements Runnable {
    final CropImgActivity activity;

    CropSaveRunnable(CropImgActivity activity) {
        this.activity = activity;
    }

    public void run() {
        boolean isAvatar = false;
        // Only a crop width of exactly 180 sets the isAvatar flag that is given to clip.
        if (activity.cropWidth == 180) {
            isAvatar = true;
        }
        try {
            Drawable drawable = activity.loadDrawable(activity.imagePath, 5);
            activity.clipImageLayout.clip(drawable, activity.cropWidth, activity.cropHeight, isAvatar);
            activity.updateOnUiThread();
        }  catch (OutOfMemoryError e) {
            // retry with a smaller image
            e.printStackTrace();
            System.gc();
            // The retry passes 10 to loadDrawable where the first attempt passed 5.
            Drawable drawable = activity.loadDrawable(activity.imagePath, 10);
            activity.clipImageLayout.clip(drawable, activity.cropWidth, activity.cropHeight, isAvatar);
            activity.updateOnUiThread();
        }
    }
}
