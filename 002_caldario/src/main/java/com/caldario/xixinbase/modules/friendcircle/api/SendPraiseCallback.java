/*
 * Passes sendPraise outcomes on. With a non-null listener, status 0 reaches success with data, and
 * any other status reaches failed(currentTime, sMessage). error(code) arrives as failed(code,
 * null).
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class SendPraiseCallback extends RequestCallback {
	final ResultCallback listener;

	SendPraiseCallback(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void error(int code) {

		if (listener != null) {
			listener.failed(code, null);
		}

	}

	@Override
	public void success(Object data, int status, int currentTime,
			long visitNum, String sMessage) {

		if (listener != null) {

			if (status == 0) {
				listener.success(data);
			} else {
				listener.failed(currentTime, sMessage);
			}
		}

	}
}
