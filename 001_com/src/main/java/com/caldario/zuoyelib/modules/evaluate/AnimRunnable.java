package com.caldario.zuoyelib.modules.evaluate;

/**
 * moves the speech view to the current sentence
 */
class AnimRunnable implements Runnable {
    /**
     * Holds the EvaluateThread so its controller can be reached through owner.owner.
     */
    final EvaluateThread owner;

    AnimRunnable(EvaluateThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reads currentIndex when the runnable runs, not when it was posted.
        owner.owner.unitSpeechView.animTo(owner.owner.currentIndex);
    }
}
