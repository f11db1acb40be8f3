/*
 * Forwards loadTopics results. Status 0 hands data to success, and any other status calls failed
 * with that status and message. An error passes its code with a null message. A null listener
 * means no call.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class TopicsCallback extends RequestCallback {

	final ResultCallback listener;

	TopicsCallback(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void success(Object data, int status, String sMessage) {

		if (listener != null) {

			if (status == 0) {
				listener.success(data);
			} else {
				listener.failed(status, sMessage);
			}

		}

	}

	@Override
	public void error(int code) {

		if (listener != null) {
			listener.failed(code, null);
		}

	}
}
