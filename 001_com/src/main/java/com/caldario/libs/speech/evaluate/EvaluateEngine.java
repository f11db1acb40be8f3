package com.caldario.libs.speech.evaluate;

/**
 * 
 * 功能：评分引擎基类
 * */
public abstract class EvaluateEngine implements Recognizer {

}
