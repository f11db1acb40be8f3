/*
 * Maps a comment-file reply onto the shared ItemCallback: data goes to onDefault only when status
 * and code are both 0, and anything else goes to onEvent.
 */
package com.caldario.zuoyelib.modules.checkwork.request;

import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.zuoyelib.click.ItemCallback;

final class CommentFileResponseListener extends ApiCallback {

	final ItemCallback callback;

	CommentFileResponseListener(final ItemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(final int urlCode, final String result) {
		callback.onEvent(urlCode, result);
	}

	@Override
	public void onResult(final Object data, final int status, final int code,
			final String result) {
		// Status 1 with code 0 gives onEvent(0, result), because status itself is never passed on.
		if (status == 0 && code == 0) {
			callback.onDefault(data);
		} else {
			callback.onEvent(code, result);
		}
	}
}
