/*
 * Evaluation listener that is also told when the overall score changes.
 */
package com.caldario.zuoyelib.modules.evaluate;

public abstract interface AverageScoreListener extends EvaluateListener {
    public abstract void onScoreChanged(float score);
}
