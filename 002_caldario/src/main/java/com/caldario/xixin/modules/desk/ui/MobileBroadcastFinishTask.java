/*
 * Runs on the UI thread once task 2 reports success: hides the middle progress bar, then finishes
 * the activity.
 */
package com.caldario.xixin.modules.desk.ui;

class MobileBroadcastFinishTask implements Runnable {

    final MobileBroadcastReceiveCallback receiver;

    MobileBroadcastFinishTask(MobileBroadcastReceiveCallback receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.hideMiddleProgressBar();
        receiver.activity.finish();
    }
}
