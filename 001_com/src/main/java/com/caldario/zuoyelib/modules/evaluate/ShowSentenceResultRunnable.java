package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.widget.evaluate.SentenceSpeechView;

class ShowSentenceResultRunnable implements Runnable {
    final EvaluateController controller;
    final int score;

    ShowSentenceResultRunnable(EvaluateController paramEvaluateController, int paramInt) {
        this.controller = paramEvaluateController;
        this.score = paramInt;
    }

    public void run() {
        Logger.log("speechviewcontroler", "listenerCount:" + this.controller.round);
        // Requires a non-null submitListener. The score goes to the listener first, then to the
        // view together with round, totalCount and passScore.
        this.controller.submitListener.onSentenceScored(score, this.controller.round);

        SentenceSpeechView.SpeechResult localSpeechResult = new SentenceSpeechView.SpeechResult();
        localSpeechResult.count = this.controller.round;
        localSpeechResult.totalCount = this.controller.totalCount;
        localSpeechResult.score = this.score;
        this.controller.sentenceView.showResult(localSpeechResult, this.controller.passScore);
    }
}
