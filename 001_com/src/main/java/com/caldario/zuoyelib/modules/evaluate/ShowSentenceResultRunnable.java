/*
 * Reports a sentence score to the listener, then shows it on the sentence view with the round, the
 * total rounds and the pass score.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.widget.evaluate.SentenceSpeechView;

class ShowSentenceResultRunnable implements Runnable {
    final EvaluateController controller;
    final int score;

    ShowSentenceResultRunnable(EvaluateController controller, int score) {
        this.controller = controller;
        this.score = score;
    }

    public void run() {
        Logger.log("speechviewcontroler", "listenerCount:" + this.controller.round);
        this.controller.submitListener.onSentenceScored(score, this.controller.round);

        // round and totalCount are read when the runnable runs; only the score is fixed at
        // construction.
        SentenceSpeechView.SpeechResult speechResult = new SentenceSpeechView.SpeechResult();
        speechResult.count = this.controller.round;
        speechResult.totalCount = this.controller.totalCount;
        speechResult.score = this.score;
        this.controller.sentenceView.showResult(speechResult, this.controller.passScore);
    }
}
