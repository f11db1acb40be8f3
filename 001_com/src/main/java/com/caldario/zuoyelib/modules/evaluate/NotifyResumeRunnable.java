/*
 * Wraps notifyResume so it can be posted, as retryListen does with a delay.
 */
package com.caldario.zuoyelib.modules.evaluate;

class NotifyResumeRunnable implements Runnable {
    final BaseSpeechController controller;

    NotifyResumeRunnable(BaseSpeechController controller) {
        this.controller = controller;
    }

    public void run() {
        this.controller.notifyResume();
    }
}
