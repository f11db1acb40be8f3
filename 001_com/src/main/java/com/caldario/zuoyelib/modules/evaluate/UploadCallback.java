/*
 * Receives the result of one recording's upload and reports it to the controller.
 */
package com.caldario.zuoyelib.modules.evaluate;

import android.util.Log;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.volley.UploadProgressListener;
import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.modules.evaluate.ent.AnswerRecorder;

class UploadCallback extends UploadProgressListener {
    final BaseSpeechController controller;
    final AnswerRecorder recorder;

    UploadCallback(BaseSpeechController controller, AnswerRecorder recorder) {
        this.controller = controller;
        this.recorder = recorder;
    }

    @Override
    public void onStateChanged(int state) {
        // Any state reported here counts as a failure, with the same code 2 as in uploadRecorder.
        Log.d("SpeechControler", "uploadFile errorCode=" + state);
        this.controller.onUploadFailed(this.recorder, 2);
    }

    @Override
    public void onResult(int ret, Object data, String msg) {
        UploadInfo info = (UploadInfo) data;
        // Success needs ret 0, a recorder and a parsed UploadInfo; the returned URL then becomes
        // the record's sound URL before onUploaded, which getSoundUrls reads.
        if ((ret != 0) || (this.recorder == null) || (info == null)) {
            this.controller.onUploadFailed(this.recorder, 2);
            return;
        }

        this.recorder.setSoundUrl(info.getUrl());
        this.controller.onUploaded(this.recorder);
        Logger.log("SpeechControler", "success url:" + info.getUrl());
    }
}
