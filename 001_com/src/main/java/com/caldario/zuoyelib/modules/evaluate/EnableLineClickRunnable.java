package com.caldario.zuoyelib.modules.evaluate;

/**
 * Posted when the loop ends, so lines become tappable again.
 */
class EnableLineClickRunnable implements Runnable {
    final ListenAndRepeatThread thread;

    EnableLineClickRunnable(ListenAndRepeatThread paramListenAndRepeatThread) {
        this.thread = paramListenAndRepeatThread;
    }

    public void run() {
        this.thread.controller.sentenceView.setEnableClickLine(true);
    }
}
