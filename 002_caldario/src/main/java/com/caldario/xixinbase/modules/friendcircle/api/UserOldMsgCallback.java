/*
 * Reports getUserOldMsg results. success needs both status 0 and non-null data, so status 0 with
 * null data still ends in failed(0, sMessage). Errors forward their code with a null message.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class UserOldMsgCallback extends RequestCallback {
	final ResultCallback listener;

	UserOldMsgCallback(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void error(int code) {

		if (listener != null) {
			listener.failed(code, null);
		}

	}

	@Override
	public void success(Object data, int status, String sMessage) {

		if (listener != null) {

			if (status == 0 && data != null) {
				listener.success(data);
			} else {
				listener.failed(status, sMessage);
			}
		}

	}
}
