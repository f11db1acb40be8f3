package com.caldario.xixinbase.util;

import com.caldario.libs.utils.HttpRequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Hands an enveloped reply on: its data when ret and errcode are 0, else failed(errcode, msg).
 * A request error becomes failed(errorType, "").
 */
class CurrentUserInfoCallback extends HttpRequestCallback {
	final ResultCallback callback;

	CurrentUserInfoCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void success(Object data, int result, int errorCode, String message) {
		if (callback == null)
			return;
		if (result == 0 && errorCode == 0)
			callback.success(data);
		else
			callback.failed(errorCode, message == null ? "" : message);
	}

	@Override
	public void error(int errorType) {
		if (callback != null)
			callback.failed(errorType, "");
	}
}
