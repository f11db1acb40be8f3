package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.zuoyelib.modules.evaluate.ent.AnswerRecorder;

/**
 * Runs on the upload executor and only posts the upload back, so uploadRecorder runs on
 * uiHandler's thread.
 */
class PostUploadRunnable implements Runnable {
    final BaseSpeechController controller;
    final AnswerRecorder recorder;

    PostUploadRunnable(BaseSpeechController paramBaseSpeechController, AnswerRecorder paramAnswerRecord) {
        this.controller = paramBaseSpeechController;
        this.recorder = paramAnswerRecord;
    }

    public void run() {
        this.controller.uiHandler.post(new UploadTaskRunnable(this));
    }
}
