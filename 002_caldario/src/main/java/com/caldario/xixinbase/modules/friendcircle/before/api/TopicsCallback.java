/*
 * Relays topic list loads from getTopics to a ResultCallback, calling success only when totalMold
 * is 0.
 */
package com.caldario.xixinbase.modules.friendcircle.before.api;

import com.caldario.libs.utils.RequestCallback;

final class TopicsCallback extends RequestCallback {
	
	final com.caldario.xixinbase.callback.ResultCallback callback;

	TopicsCallback(com.caldario.xixinbase.callback.ResultCallback resultCallback) {
		callback = resultCallback;
	}

	@Override
	public void success(Object result, int totalMold, String totalSize) {
		if (callback != null) {
			if(totalMold == 0)
				callback.success(result);
			else
				callback.failed(totalMold, totalSize);
		}
	}

	@Override
	public void error(int statuCode) {
		// Transport errors become failed(statusCode, null) without the base error handler, and a
		// nonzero totalMold becomes failed(totalMold, totalSize).
		if (callback != null) {
			callback.failed(statuCode, null);
		}
	}

}
