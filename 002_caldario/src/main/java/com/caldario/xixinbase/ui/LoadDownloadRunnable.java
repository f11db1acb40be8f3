/*
 * Stores the DownLoad instance from getInstance in the activity, then posts InitDownloadUiRunnable
 * to the UI thread to finish setup with it.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.DownLoad;

class LoadDownloadRunnable implements Runnable {
    final DownLoadActivity activity;

    LoadDownloadRunnable(DownLoadActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.downLoad = DownLoad.getInstance();
        activity.runOnUiThread(new InitDownloadUiRunnable(this));
    }
}
