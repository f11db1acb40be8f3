/*
 * Passes a string result straight to the wrapped callback and turns an error carrying extra data
 * into failed with a fixed message. The success path assumes a non-null callback, while the error
 * path skips a null one.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.libs.utils.ResultCallback;

final class GoodchildTokenCallback extends ResultCallback {
	GoodchildTokenCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
		super();
		this.callback = callback;
	}

	final com.caldario.xixinbase.callback.ResultCallback callback;

	@Override
	public void success(String result) {
		callback.success(result);
	}

	@Override
	public void error(int errorCode, Object extra) {
		if (callback != null)
			callback.failed(errorCode, "GoodchildToken get is error");
	}
}
