package com.caldario.zuoyelib.modules.assignwork.net;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.caldario.zuoyelib.click.ItemCallback;

final class CatalogueErrorListener implements Response.ErrorListener {
    final ItemCallback callback;

    CatalogueErrorListener(ItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the VolleyError to onSelect, not onEvent, which the handler uses.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onSelect(error);
    }
}
