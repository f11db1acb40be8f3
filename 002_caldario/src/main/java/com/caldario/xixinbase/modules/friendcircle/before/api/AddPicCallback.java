/*
 * Adapts replies to a picture post for the caller's ResultCallback. Errors become
 * failed(statusCode, null), and a parsed reply succeeds only when totalMold is 0; otherwise it
 * fails with totalMold and totalSize.
 */
package com.caldario.xixinbase.modules.friendcircle.before.api;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.RequestCallback;

final class AddPicCallback extends RequestCallback {

	final com.caldario.xixinbase.callback.ResultCallback callback;

	AddPicCallback(com.caldario.xixinbase.callback.ResultCallback resultCallback) {
		callback = resultCallback;
	}

	@Override
	public void error(int statuCode) {
		super.error(statuCode);
		if (callback != null) {
			callback.failed(statuCode, null);
		}
	}

	@Override
	public void success(String result) {
		// Logs the raw reply text under the tag "eeee", then hands it to the base class.
		Logger.debug("eeee",result);
		super.success(result);
	}

	@Override
	public void success(Object result, int totalMold, String totalSize) {
		// A null callback leaves the reply unreported.
		if (callback != null) {
			if(totalMold == 0)
				callback.success(result);
			else
				callback.failed(totalMold, totalSize);
		}
	}

}
