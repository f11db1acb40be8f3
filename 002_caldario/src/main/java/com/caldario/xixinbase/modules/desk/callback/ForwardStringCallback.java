/*
 * Relays library callback results to an app ResultCallback. A string success is passed on
 * unchanged before the superclass handles it, and an error goes to failed with a null message.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.ResultCallback;

final class ForwardStringCallback extends ResultCallback {
	ForwardStringCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
		super();
		this.callback = callback;
	}

	final com.caldario.xixinbase.callback.ResultCallback callback;

	@Override
	public void success(String result) {
		if (callback != null) {
			callback.success(result);
		}
		super.success(result);
	}

	@Override
	public void error(int errorCode) {
		if (callback != null)
			callback.failed(errorCode, null);
	}
}
