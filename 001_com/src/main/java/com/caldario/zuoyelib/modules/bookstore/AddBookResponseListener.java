/*
 * Turns the add-book API reply into exactly one ItemCallback call: onEvent with a code and message
 * on failure, or onDefault with the decoded Integer data on success.
 */
package com.caldario.zuoyelib.modules.bookstore;

import com.caldario.libs.utils.volley.ApiCallback;
import com.caldario.zuoyelib.click.ItemCallback;

final class AddBookResponseListener extends ApiCallback {
	final ItemCallback callback;

	AddBookResponseListener(ItemCallback itemCallback) {
		this.callback = itemCallback;
	}

	@Override
	public void onError(int code, String message) {
		this.callback.onEvent(code, message);
	}

	@Override
	public void onResult(Object data, int status, int errorCode, String message) {
		// Either nonzero field means failure; with status 1 and errorCode 0 the caller still gets
		// onEvent(0, message).
		if (status != 0 || errorCode != 0) {
			this.callback.onEvent(errorCode, message);
		} else {
			this.callback.onDefault(data);
		}

	}
}
