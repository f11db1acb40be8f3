/*
 * Forwards a three-argument library success as success with only the result when the status is 0,
 * and otherwise as failed with the status and tag. Plain errors fail with a null message.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.ResultCallback;

final class ResultCallbackWithData extends ResultCallback {
	ResultCallbackWithData(com.caldario.xixinbase.callback.ResultCallback callback) {
		super();
		this.callback = callback;
	}

	final com.caldario.xixinbase.callback.ResultCallback callback;

	@Override
	public void success(Object result, int statusCode, String tag) {
		if (callback != null) {
			if (statusCode == 0) {
				callback.success(result);
			} else {
				callback.failed(statusCode, tag);
			}
		}
	}

	@Override
	public void error(int errorCode) {
		if (callback != null)
			callback.failed(errorCode, null);
	}
}
