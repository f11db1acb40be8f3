/*
 * Hands a Volley transport failure from the service-products request, unchanged, to the caller's
 * ItemCallback through onSelect, so the caller can inspect the VolleyError itself.
 */
package com.caldario.zuoyelib.modules.bookstore;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.caldario.zuoyelib.click.ItemCallback;

final class ServiceProductsErrorListener implements Response.ErrorListener {
	final ItemCallback callback;

	ServiceProductsErrorListener(ItemCallback itemCallback) {
		this.callback = itemCallback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.callback.onSelect(error);
	}
}
