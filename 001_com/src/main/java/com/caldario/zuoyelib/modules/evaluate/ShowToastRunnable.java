/*
 * Shows a square error toast; BaseSpeechController.showToast posts it to uiHandler so the toast is
 * created on that thread.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.widget.CustomToast;

class ShowToastRunnable implements Runnable {
    final BaseSpeechController controller;
    final int messageId;

    ShowToastRunnable(BaseSpeechController controller, int messageId) {
        this.controller = controller;
        this.messageId = messageId;
    }

    public void run() {
        CustomToast.createSquareErrorToast(this.controller.context, this.messageId).show();
    }
}
