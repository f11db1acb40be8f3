package com.caldario.zuoyelib.modules.evaluate;

/**
 * reports the average score, enables clicking and binds the result list
 */
class EnableClickRunnable implements Runnable {
    final EvaluateThread owner;

    EnableClickRunnable(EvaluateThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The average score is reported before clicks are enabled and the result list is bound.
        owner.owner.resultListener.onScore(owner.owner.averageScore());
        owner.owner.unitSpeechView.enableClick();
        owner.owner.bindAdapter();
    }
}
