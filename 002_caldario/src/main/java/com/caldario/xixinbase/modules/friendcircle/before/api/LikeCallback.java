/*
 * Relays like and unlike replies to a ResultCallback, reporting errors as failed(statusCode, null)
 * after the base handler.
 */
package com.caldario.xixinbase.modules.friendcircle.before.api;

import com.caldario.libs.utils.RequestCallback;

final class LikeCallback extends RequestCallback {

	final com.caldario.xixinbase.callback.ResultCallback callback;

	LikeCallback(com.caldario.xixinbase.callback.ResultCallback resultCallback) {
		callback = resultCallback;
	}

	@Override
	public void error(int statuCode) {
		super.error(statuCode);
		if (callback != null) {
			callback.failed(statuCode, null);
		}
	}

	@Override
	public void success(Object result, int totalMold, String totalSize) {
		// A totalMold of 0 means success with the result. A totalMold of 2 with totalSize "m"
		// gives failed(2, "m").
		if (callback != null) {
			if(totalMold == 0)
				callback.success(result);
			else
				callback.failed(totalMold, totalSize);
			
		}
	}
}
