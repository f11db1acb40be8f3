package com.caldario.libs.speech.evaluate;

import com.caldario.libs.speech.evaluate.bean.EvaluateResult;

/**
 * 评分回调
 * 
 */
public interface EvaluateCallback {
    /**
     * 获取结果
     * 
     * @param result
     *            结果代号
     * @param speechResult
     *            评分结果
     * */
    void onResult(int result, EvaluateResult speechResult);

    /**
     * 获取朗读音量
     * 
     * @param volume
     *            音量大小
     * */
    void onVolume(double volume);

    /**
     * 设置错误
     * 
     * @param errorCode
     *            错误代号
     * */
    void onError(int errorCode);
}
