package com.caldario.libs.speech.evaluate;

/**
 * 
 * 功能：实现评分接口
 * */
public interface Recognizer {

	/**
	 * 设置朗读评分监听器
	 * 
	 * @param listener
	 *            EvaluateCallback朗读评分监听器
	 * */
	public abstract void setListener(EvaluateCallback listener);

	/** 开始录音、评分 (朗读评分) */
	public abstract void start();

	/** 停止录音、评分 */
	public abstract void stop();

	/** 取消录音、评分 */
	public abstract void cancel();

	/** 释放资源 */
	public abstract void release();

	/**
	 * 设置朗读评分文本
	 * 
	 * @param text
	 *            String 被评分文本
	 * */
	public abstract void setText(String text);

	/**
	 * 设置文本
	 * @param refText
	 *            参考文本
	 * */
	public abstract void setRefText(String refText);
}
