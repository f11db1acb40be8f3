/*
 * Callbacks that ApiResponseListener invokes for each response type; every method has an empty
 * body, so subclasses override only what they need.
 */
package com.caldario.libs.utils.volley;

/**
 * API请求接口
 */
public abstract class ApiCallback {
	
	public void onStringResult(String result) {
		
	}

	/**
	 * 请求成功回调方法
	 */
	public void onResult(Object obj, int ret, int errCode, String msg) {

	}

	/**
	 * XML格式消息
	 */
	public void onXmlResult(XmlResultHandler xmlHandler) {

	}
	
	/**
	 * 请求失败回调方法
	 */
	public void onError(int errCode, String msg) {

	}
}
