package com.caldario.zuoyelib.modules.evaluate;

/**
 * Posted when the loop ends, so lines become tappable again.
 */
class EnableClickRunnable2 implements Runnable {
    final ListenAndRepeatThread thread;

    EnableClickRunnable2(ListenAndRepeatThread paramListenAndRepeatThread) {
        this.thread = paramListenAndRepeatThread;
    }

    public void run() {
        this.thread.controller.sentenceView.setEnableClickLine(true);
    }
}
