/*
 * Delivers the getShuoShuo result through the three-argument success. Status 0 goes to success,
 * and other statuses go to failed with the status itself. Null data triggers no call at all.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class ShuoShuoCallback extends RequestCallback {

	final ResultCallback listener;

	ShuoShuoCallback(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void error(int code) {

		if (listener != null) {
			listener.failed(code, null);
		}

	}

	@Override
	public void success(Object data, int status, String sMessage) {

		if (listener != null && data != null) {

			if (status == 0) {
				listener.success(data);
			} else {
				listener.failed(status, sMessage);
			}
		}

	}
}
