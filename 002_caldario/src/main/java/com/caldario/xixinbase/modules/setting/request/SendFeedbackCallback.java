/*
 * Sends the raw string response to success and the error type to failed, each after the
 * HttpCallback default has run. A null listener is allowed, and the call is then skipped.
 */
package com.caldario.xixinbase.modules.setting.request;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class SendFeedbackCallback extends HttpCallback {

	final ResultCallback listener;

	SendFeedbackCallback(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void success(String data) {
		super.success(data);
		if (null != listener) {
			listener.success(data);
		}
	}

	@Override
	public void error(int error_type) {
		super.error(error_type);
		if (null != listener) {
			listener.failed(error_type);
		}
	}

}
