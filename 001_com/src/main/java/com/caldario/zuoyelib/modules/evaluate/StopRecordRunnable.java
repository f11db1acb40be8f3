package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.modules.evaluate.ent.Sentence;

class StopRecordRunnable implements Runnable {
    final EvaluateController controller;
    final Sentence sentence;

    StopRecordRunnable(EvaluateController controller, Sentence sentence) {
        this.controller = controller;
        this.sentence = sentence;
    }

    public void run() {
        Logger.debug("speechviewcontroler", "audioDuration:" + this.controller.audioDuration);
        // The sentence view is told to stop recording only in status 2. sentenceEvaluator is stopped in
        // every status.
        if (this.controller.operateStatus == 2)
            this.controller.sentenceView.stopRecord(this.sentence);
        this.controller.sentenceEvaluator.stop();

    }
}
