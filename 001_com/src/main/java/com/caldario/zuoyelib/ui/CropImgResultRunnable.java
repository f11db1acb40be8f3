/*
 * Returns the cropped image to the caller: puts path under the "cropedImagePath" extra, sets
 * RESULT_OK and finishes the task's activity.
 */
package com.caldario.zuoyelib.ui;

import android.app.Activity;
import android.content.Intent;

class CropImgResultRunnable implements Runnable {

    final CropImgResultTask task;
    final String path;

    CropImgResultRunnable(CropImgResultTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("cropedImagePath", path);
        task.activity.setResult(Activity.RESULT_OK, intent);
        task.activity.finish();
    }
}
