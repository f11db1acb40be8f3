/*
 * Forwards a string success to the app callback before the superclass sees it, and reports an
 * error as failed with a null message. A null callback leaves success to the superclass alone and
 * makes error do nothing.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.ResultCallback;

final class UnbindForwardStringCallback extends ResultCallback {
	UnbindForwardStringCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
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
