package com.caldario.zuoyelib.modules.assignwork.net;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.caldario.zuoyelib.click.ItemCallback;

final class BookResourcesErrorListener implements Response.ErrorListener {
    final ItemCallback callback;

    BookResourcesErrorListener(ItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the VolleyError straight to onSelect; the paired handler reports failures through
     * onEvent.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onSelect(error);
    }
}
