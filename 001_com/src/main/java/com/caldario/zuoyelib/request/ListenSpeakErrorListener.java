/*
 * Passes any VolleyError for the listen-speak request to onSelect. This keeps such errors apart
 * from the server's own error codes, which the response listener sends to onEvent.
 */
package com.caldario.zuoyelib.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.zuoyelib.click.ItemCallback;

final class ListenSpeakErrorListener implements Response.ErrorListener {
	final ItemCallback callback;

	ListenSpeakErrorListener(ItemCallback callback) {
		this.callback = callback;
	}

	@Override
    public void onErrorResponse(VolleyError error) {
		callback.onSelect(error);
	}
}
