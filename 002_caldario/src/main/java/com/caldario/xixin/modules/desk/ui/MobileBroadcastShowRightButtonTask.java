/*
 * Runs on the UI thread after task 2 fails: hides the middle progress bar and shows the activity's
 * right button.
 */
package com.caldario.xixin.modules.desk.ui;

class MobileBroadcastShowRightButtonTask implements Runnable {

    final MobileBroadcastReceiveCallback receiver;

    MobileBroadcastShowRightButtonTask(MobileBroadcastReceiveCallback receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.hideMiddleProgressBar();
        receiver.activity.showRightBtn();
    }
}
