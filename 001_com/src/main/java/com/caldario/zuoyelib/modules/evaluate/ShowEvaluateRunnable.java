/*
 * Shows a detailed evaluation result on the sentence view when showScore is on, passing the
 * current sentence and isFillBlank().
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.speech.evaluate.bean.EvaluateResult;

class ShowEvaluateRunnable implements Runnable {
    final EvaluateController controller;
    final EvaluateResult result;

    ShowEvaluateRunnable(EvaluateController controller, EvaluateResult result) {
        this.controller = controller;
        this.result = result;
    }

    public void run() {
        // currentSentence is read when the post runs, not when the runnable was created.
        if (this.controller.showScore)
            this.controller.sentenceView.showResult(this.result, this.controller.currentSentence, this.controller.isFillBlank());
    }
}
