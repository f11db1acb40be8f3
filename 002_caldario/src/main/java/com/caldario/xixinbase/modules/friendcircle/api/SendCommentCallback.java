/*
 * Used by sendComment to report back. error(code) becomes failed(code, null). A success with
 * status 0 passes data on, and any other status becomes failed(currentTime, sMessage). Nothing
 * happens when listener is null.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class SendCommentCallback extends RequestCallback {
	final ResultCallback listener;

	SendCommentCallback(ResultCallback listener) {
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
