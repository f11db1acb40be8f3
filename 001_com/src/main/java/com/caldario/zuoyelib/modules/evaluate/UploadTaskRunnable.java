/*
 * Second hop of submitRecorder: runs on uiHandler and starts the upload for the wrapped recorder.
 */
package com.caldario.zuoyelib.modules.evaluate;

class UploadTaskRunnable implements Runnable {
    final PostUploadRunnable task;

    UploadTaskRunnable(PostUploadRunnable task) {
        this.task = task;
    }

    public void run() {
        this.task.controller.uploadRecorder(this.task.recorder);
    }
}
