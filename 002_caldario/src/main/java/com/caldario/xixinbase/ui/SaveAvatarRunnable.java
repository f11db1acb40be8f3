/*
 * Saves the clipped bitmap at quality 100 as a PNG named by the user's id, then posts
 * SaveAvatarResultRunnable to the UI thread to return the path and finish.
 */
package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.caldario.libs.utils.DeviceUtils;

class SaveAvatarRunnable implements Runnable {
    final CropImgActivity activity;

    SaveAvatarRunnable(CropImgActivity activity) {
        this.activity = activity;
    }
    public void run() {
        // For user id 42 the path is the app directory followed by headImg/42.png.
        String path = DeviceUtils.getAppDirectory() + "headImg" + "/"
        + activity.getUserInfo().getUserId() + ".png";
        Bitmap bitmap = activity.clipImageLayout.getBitmap();
        activity.saveBitmap(bitmap, path, 100);
        Intent intent = new Intent();
        intent.putExtra("cropedImagePath", path);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.runOnUiThread(new SaveAvatarResultRunnable(this, path));
    }
}
