/*
 * Relays post list loads to a ResultCallback. A parsed reply succeeds when totalMold is 0 and
 * fails with totalMold and totalSize otherwise.
 */
package com.caldario.xixinbase.modules.friendcircle.before.api;

import com.caldario.libs.utils.RequestCallback;

final class ListCallback extends RequestCallback {



	final com.caldario.xixinbase.callback.ResultCallback callback;

	ListCallback(com.caldario.xixinbase.callback.ResultCallback resultCallback) {
		callback = resultCallback;
	}

	@Override
	public void error(int statuCode) {
		// Reports the status code without first calling super.error, unlike the single-shot
		// adapters.
		if (callback != null) {
			callback.failed(statuCode, null);
		}
	}

	@Override
	public void success(Object result, int totalMold, String totalSize) {
		if (callback != null) {
			if(totalMold == 0)
				callback.success(result);
			else
				callback.failed(totalMold, totalSize);
		}
	}

	/**
	 * These two overrides only pass through to RequestCallback.
	 */
	@Override
	public void success(String result, Object object) {
		super.success(result, object);
	}

	@Override
	public void success(String result) {
		super.success(result);
	}
}
