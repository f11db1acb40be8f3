/*
 * Re-enables clicks on sentence lines; ListenAndRepeatThread posts it when a run that was not
 * aborted ends with a listener set.
 */
package com.caldario.zuoyelib.modules.evaluate;

class EnableLineClickRunnable implements Runnable {
    final ListenAndRepeatThread thread;

    EnableLineClickRunnable(ListenAndRepeatThread thread) {
        this.thread = thread;
    }

    public void run() {
        this.thread.controller.sentenceView.setEnableClickLine(true);
    }
}
