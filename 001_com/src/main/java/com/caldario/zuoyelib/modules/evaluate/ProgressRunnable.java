/*
 * Passes one sentence's score and index to the result listener when run, usually posted to the UI
 * thread.
 */
package com.caldario.zuoyelib.modules.evaluate;

/**
 * reports the score of one sentence
 */
class ProgressRunnable implements Runnable {
    final SpeechEvaluateController owner;
    final float score;
    final int index;

    ProgressRunnable(SpeechEvaluateController owner, float score, int index) {
        this.owner = owner;
        this.score = score;
        this.index = index;
    }

    @Override
    public void run() {
        owner.resultListener.onSentenceScored(score, index);
    }
}
