/*
 * Abstract factory whose subclasses build a concrete evaluation engine.
 */
package com.caldario.libs.speech.evaluate;

/**
 * 
 * 功能：引擎工厂基类
 * */
public abstract class EngineFactory {
    public abstract EvaluateEngine createEngine();
}
