/*
 * Creates a fresh YzsEngine for each createEngine call, all using the context given at
 * construction. Each new engine builds and initializes its own rater.
 */
package com.caldario.libs.speech.evaluate.engine;

import android.content.Context;

import com.caldario.libs.speech.evaluate.EngineFactory;
import com.caldario.libs.speech.evaluate.EvaluateEngine;

public class YzsEngineFactory extends EngineFactory {
    private Context context = null;

    public YzsEngineFactory(Context context) {
        this.context = context;
    }

    @Override
    public EvaluateEngine createEngine() {
        return new YzsEngine(context);
    }

}
