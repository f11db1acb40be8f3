/*
 * Adapts the contest-detail result to a ResultCallback. errCode 0 sends obj on, other codes go to
 * failed with their description, and error fails with a null description. A null callback ignores
 * both.
 */
package com.caldario.xixinbase.modules.contest.request;

import com.caldario.libs.utils.RequestCallback;

final class ContestDetailCallback extends RequestCallback {

	final com.caldario.xixinbase.callback.ResultCallback callback;

	ContestDetailCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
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
