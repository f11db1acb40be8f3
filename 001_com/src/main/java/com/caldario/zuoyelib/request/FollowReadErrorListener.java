/*
 * Passes any VolleyError for the follow-read request to onSelect. This keeps such errors apart
 * from the server's own error codes, which the response listener sends to onEvent.
 */
package com.caldario.zuoyelib.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.zuoyelib.click.ItemCallback;

final class FollowReadErrorListener implements Response.ErrorListener {
	final ItemCallback callback;

	FollowReadErrorListener(ItemCallback callback) {
		this.callback = callback;
	}

	@Override
    public void onErrorResponse(VolleyError error) {
		callback.onSelect(error);
	}
}
