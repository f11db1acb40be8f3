/*
 * Turns the follow-read reply into ItemCallback calls: server error codes go to onEvent, and a
 * result goes to onDefault only when it is unpaged.
 */
package com.caldario.zuoyelib.request;

import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.zuoyelib.click.ItemCallback;

final class FollowReadResponseListener extends ApiCallback {
	final ItemCallback callback;

	FollowReadResponseListener(ItemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(int code, String msg) {
		callback.onEvent(code, msg);
	}

	@Override
	public void onResult(Object data, int page, int total, String ext) {
		// For example, page 0 and total 0 give onDefault(data), while page 1 and total 20 give
		// onEvent(20, ext).
		if (page == 0 && total == 0) {
			callback.onDefault(data);
		} else {
			callback.onEvent(total, ext);
		}
	}
}
