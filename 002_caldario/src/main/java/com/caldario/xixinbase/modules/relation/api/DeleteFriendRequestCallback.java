/*
 * Turns a network-layer result into a call on the caller's callback. It reports success only when
 * both code and errorCode are 0, and otherwise reports failure with the server message. A null
 * callback silently drops every outcome.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.ResultCallback;

final class DeleteFriendRequestCallback extends ResultCallback {

	final com.caldario.xixinbase.callback.ResultCallback callback;

	DeleteFriendRequestCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void error(int errorCode) {
		if (callback != null) {
			callback.failed(errorCode, "");
		}
	}

	@Override
	public void success(Object object, int code, int errorCode, String msg) {
		if (callback != null) {
			if (code == 0 && errorCode == 0) {
				callback.success(object);
			} else {
				callback.failed(errorCode, msg);
			}
		}
	}

}
