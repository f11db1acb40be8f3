/*
 * Runs on the single upload executor and only posts UploadTaskRunnable to uiHandler, so the upload
 * is started from the handler's thread.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.zuoyelib.modules.evaluate.ent.AnswerRecorder;

class PostUploadRunnable implements Runnable {
    final BaseSpeechController controller;
    final AnswerRecorder recorder;

    PostUploadRunnable(BaseSpeechController controller, AnswerRecorder recorder) {
        this.controller = controller;
        this.recorder = recorder;
    }

    public void run() {
        this.controller.uiHandler.post(new UploadTaskRunnable(this));
    }
}
