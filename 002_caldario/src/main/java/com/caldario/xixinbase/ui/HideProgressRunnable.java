/*
 * Runnable that hides the CropImgActivity's middle progress bar when run.
 */
package com.caldario.xixinbase.ui;

class HideProgressRunnable implements Runnable {
    final CropImgActivity activity;

    HideProgressRunnable(CropImgActivity activity) {
        this.activity = activity;
    }
    public void run() {
        activity.hideMiddleProgressBar();
    }
}
