/*
 * Saves the crop view's current image as a PNG under headImg in the base directory. It then posts
 * CropImgResultRunnable to the UI thread to report the path and finish.
 */
package com.caldario.zuoyelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.caldario.zuoyelib.utils.StorageUtils;

class CropImgResultTask implements Runnable {

    final CropImgActivity activity;

    CropImgResultTask(CropImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The name comes from System.currentTimeMillis, so two saves in the same millisecond would
        // share one file.
        String imageUri = StorageUtils.getBaseDir() + "headImg/"
                + System.currentTimeMillis() + ".png";
        Bitmap bitmap = activity.cropView.getCropImage();
        activity.saveCroppedImage(bitmap, imageUri, 100);
        final String path = imageUri;
        final Intent intent = new Intent();
        intent.putExtra("cropedImagePath", path);
        // The same result is set again by CropImgResultRunnable just before it finishes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.runOnUiThread(new CropImgResultRunnable(this, path));
    }
}
