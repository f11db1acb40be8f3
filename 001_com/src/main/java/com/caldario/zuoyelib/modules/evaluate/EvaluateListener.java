package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.zuoyelib.modules.evaluate.ent.HomeWorkAnswer;

/**
 * Callbacks for sentence scores, errors, submission and session completion.
 */
public abstract interface EvaluateListener {
    public abstract void onSentenceScored(float paramFloat, int paramInt);

    public abstract void onError(int paramInt);

    public abstract void onSubmit(HomeWorkAnswer paramHomeWorkAnswer);

    public abstract void onComplete();
}
