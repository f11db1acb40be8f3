/*
 * Forwards a string success to the app callback and then to the superclass, and sends errors to
 * the one-argument failed. Both paths require a non-null callback.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.ResultCallback;

final class UncheckedForwardStringCallback extends ResultCallback {
	UncheckedForwardStringCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
		super();
		this.callback = callback;
	}

	final com.caldario.xixinbase.callback.ResultCallback callback;

	@Override
	public void success(String result) {
		callback.success(result);
		super.success(result);
	}

	@Override
	public void error(int errorCode) {
		callback.failed(errorCode);
	}
}
