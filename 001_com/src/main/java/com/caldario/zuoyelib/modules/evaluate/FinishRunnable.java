/*
 * Calls onFinished on the handler thread; retryListen posts it once a sentence's retries are used
 * up.
 */
package com.caldario.zuoyelib.modules.evaluate;

class FinishRunnable implements Runnable {
    final BaseSpeechController controller;

    FinishRunnable(BaseSpeechController controller) {
        this.controller = controller;
    }

    public void run() {
        this.controller.onFinished();
    }
}
