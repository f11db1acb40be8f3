/*
 * Relays library callback results to an app ResultCallback. String successes pass through before
 * the superclass handling, and errors call the single-argument failed with only the code.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.ResultCallback;

final class ForwardStringCallbackNoExtra extends ResultCallback {
	ForwardStringCallbackNoExtra(com.caldario.xixinbase.callback.ResultCallback callback) {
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
			callback.failed(errorCode);
	}
}
