/*
 * Delegates engine creation to whichever factory is passed in.
 */
package com.caldario.libs.speech.evaluate;

/**
 * 
 * 功能：评分helper
 * */
public class EvaluateHelper {
    public static EvaluateEngine createEngine(EngineFactory factory) {
        return factory.createEngine();
    }
}
