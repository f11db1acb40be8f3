/*
 * Posted by ListenAndRepeatThread after the last sentence in mode playMode + 2; calls
 * submitListener.onComplete on the handler thread if a listener is set.
 */
package com.caldario.zuoyelib.modules.evaluate;

class CompleteCallbackRunnable implements Runnable {
    final ListenAndRepeatThread thread;

    CompleteCallbackRunnable(ListenAndRepeatThread thread) {
        this.thread = thread;
    }

    public void run() {
        if (this.thread.controller.submitListener != null)
            this.thread.controller.submitListener.onComplete();
    }
}
