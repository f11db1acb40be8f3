/*
 * Handles message 1 by setting BaseDoWorkActivity's index from arg1, then showing the current
 * work, initialising the content view and dismissing the progress bar; other message codes do
 * nothing.
 */
package com.caldario.homework.modules.dowork.ui;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final BaseDoWorkActivity activity;

    ProgressHandler(BaseDoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {
            activity.index = msg.arg1;
            activity.showCurrentWork();
            activity.initContentView();
            activity.dismissProgressBar();
        }
    }
}
