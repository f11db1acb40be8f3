package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Forwards the results of queryNewMsg, getNewMsg and getOldMsg: status 0 goes to success with the
 * parsed data, any other status or a request error goes to failed.
 */
final class GetNewMsgCallback extends RequestCallback {
	final ResultCallback listener;

	GetNewMsgCallback(ResultCallback listener) {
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
			if (status == 0) {
				listener.success(data);
			} else {
				listener.failed(status, sMessage);
			}
		}
	}
}
