/*
 * Callbacks of an evaluation session: a sentence's score with its round, an error code, a
 * submitted answer, and completion.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.zuoyelib.modules.evaluate.ent.HomeWorkAnswer;

public abstract interface EvaluateListener {
    public abstract void onSentenceScored(float score, int round);

    public abstract void onError(int errorCode);

    public abstract void onSubmit(HomeWorkAnswer answer);

    public abstract void onComplete();
}
