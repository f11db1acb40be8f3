/*
 * Maps the request outcome onto a ResultCallback. errCode 0 delivers obj, any other code goes to
 * failed with its description, and error calls failed with a null description. A null callback
 * drops both.
 */
package com.caldario.xixinbase.modules.contest.request;

import com.caldario.libs.utils.RequestCallback;

final class AdvertisementsCallback extends RequestCallback {
	final com.caldario.xixinbase.callback.ResultCallback callback;

	AdvertisementsCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void success(Object obj, int errCode, String errDesc) {
		if (callback != null) {
			if (errCode == 0) {
				callback.success(obj);
			} else
				callback.failed(errCode, errDesc);
		}
	}

	@Override
	public void error(int errCode) {
		if (callback != null) {
			callback.failed(errCode,null);
		}
	}
}
