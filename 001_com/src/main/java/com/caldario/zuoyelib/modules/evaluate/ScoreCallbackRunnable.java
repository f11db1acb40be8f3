/*
 * Pushes the current average score, truncated to an int, to submitListener and then rebinds the
 * result adapter.
 */
package com.caldario.zuoyelib.modules.evaluate;

class ScoreCallbackRunnable implements Runnable {
    final EvaluateController controller;

    ScoreCallbackRunnable(EvaluateController controller) {
        this.controller = controller;
    }

    public void run() {
        this.controller.submitListener.onScoreChanged(this.controller.averageScore());
        this.controller.bindAdapter();
    }
}
