/*
 * After the superclass handles each event, a status of 0 is reported as success with the data and
 * code, and a nonzero status as failed carrying the request URL. An error code is reported as
 * failed with an empty string.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.ResultCallback;

final class ResultCallbackWithEmpty extends ResultCallback {
	ResultCallbackWithEmpty(com.caldario.xixinbase.callback.ResultCallback callback) {
		super();
		this.callback = callback;
	}

	final com.caldario.xixinbase.callback.ResultCallback callback;

	@Override
	public void error(int errorCode) {
		super.error(errorCode);
		if (callback != null) {
			callback.failed(errorCode, "");
		}
	}

	@Override
	public void success(Object data, int errorCode, String requestUrl) {
		super.success(data, errorCode, requestUrl);
		if (callback != null) {
			if (errorCode == 0) {
				callback.success(data, errorCode);
			} else {
				callback.failed(errorCode, requestUrl);
			}
		}
	}
}
