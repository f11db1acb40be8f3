/*
 * Puts an evaluation result on the speech view only when the owner's showScore flag is set at the
 * time of running.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.speech.evaluate.bean.EvaluateResult;

/**
 * shows the evaluation result when scores are visible
 */
class ShowResultRunnable implements Runnable {
    final SpeechEvaluateController owner;
    final EvaluateResult result;

    ShowResultRunnable(SpeechEvaluateController owner, EvaluateResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.showScore) {
            owner.unitSpeechView.showResult(result);
        }
    }
}
