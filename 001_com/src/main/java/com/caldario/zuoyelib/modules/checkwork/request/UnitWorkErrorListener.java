/*
 * Forwards a Volley error from the unit-works request unchanged to the shared ItemCallback's
 * onSelect.
 */
package com.caldario.zuoyelib.modules.checkwork.request;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.caldario.zuoyelib.click.ItemCallback;

final class UnitWorkErrorListener implements Response.ErrorListener {

	final ItemCallback callback;

	UnitWorkErrorListener(final ItemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		callback.onSelect(error);
	}

}
