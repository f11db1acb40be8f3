/*
 * Runnable that, when run, only hides CropImgActivity's middle progress bar.
 */
package com.caldario.zuoyelib.ui;

class CropImgHideProgressTask implements Runnable {

    final CropImgActivity activity;

    CropImgHideProgressTask(CropImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideMiddleProgressBar();
    }
}
