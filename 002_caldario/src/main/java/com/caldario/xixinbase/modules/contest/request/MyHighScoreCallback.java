/*
 * Adapts the high-score request to a ResultCallback while carrying an extra caller object. errCode
 * 0 delivers {result, extra}, and other codes go to failed. Error reports an empty-string
 * description rather than null, and both paths first run the base RequestCallback behaviour.
 */
package com.caldario.xixinbase.modules.contest.request;

import com.caldario.libs.utils.RequestCallback;

final class MyHighScoreCallback extends RequestCallback {
	final com.caldario.xixinbase.callback.ResultCallback callback;
	final Object extra;

	MyHighScoreCallback(com.caldario.xixinbase.callback.ResultCallback callback,
			Object obj) {
		this.callback = callback;
		extra = obj;
	}

	@Override
	public void error(int errCode) {
		super.error(errCode);
		if (callback != null) {
			callback.failed(errCode, "");
		}
	}

	@Override
	public void success(Object obj, int errCode, String errDesc) {
		super.success(obj, errCode, errDesc);
		if (callback != null) {

			if (errCode == 0) {
				callback.success(new Object[] { obj, extra });
			} else
				callback.failed(errCode, errDesc);
		}
	}
}
