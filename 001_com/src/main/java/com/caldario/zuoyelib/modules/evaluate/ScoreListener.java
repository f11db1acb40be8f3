/*
 * Evaluation listener that also receives one overall score value.
 */
package com.caldario.zuoyelib.modules.evaluate;

/**
 * listener for callback
 */
public interface ScoreListener extends EvaluateListener {

    void onScore(float score);
}
