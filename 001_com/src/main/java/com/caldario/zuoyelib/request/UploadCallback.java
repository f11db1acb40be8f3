/*
 * Turns upload progress into ItemCallback calls. Each state change goes to onSelect as an Integer,
 * a result with code 0 goes to onDefault, and any other code goes to onEvent with its message.
 * onSuccess reports nothing.
 */
package com.caldario.zuoyelib.request;

import com.caldario.libs.utils.volley.UploadProgressListener;
import com.caldario.zuoyelib.click.ItemCallback;

final class UploadCallback extends UploadProgressListener {
	final ItemCallback callback;

	UploadCallback(ItemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object data) {
	}

	@Override
	public void onStateChanged(int state) {
		callback.onSelect(Integer.valueOf(state));
	}

	@Override
	public void onResult(int code, Object data, String msg) {
		if (code == 0) {
			callback.onDefault(data);
		} else {
			callback.onEvent(code, msg);
		}
	}
}
