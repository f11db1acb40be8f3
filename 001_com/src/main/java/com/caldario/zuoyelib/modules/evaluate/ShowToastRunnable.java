package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.widget.CustomToast;

class ShowToastRunnable implements Runnable {
    final BaseSpeechController controller;
    final int messageId;

    ShowToastRunnable(BaseSpeechController paramBaseSpeechController, int paramInt) {
        this.controller = paramBaseSpeechController;
        this.messageId = paramInt;
    }

    /**
     * Shows the message id as a square error toast. Must run on the UI thread.
     */
    public void run() {
        CustomToast.createSquareErrorToast(this.controller.context, this.messageId).show();
    }
}
