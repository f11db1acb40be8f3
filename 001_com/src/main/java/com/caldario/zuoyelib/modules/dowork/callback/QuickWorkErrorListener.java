/*
 * Passes Volley errors from the file work answers request to the ItemCallback's onSelect, separate
 * from the onEvent path that QuickWorkCallback uses.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.caldario.zuoyelib.click.ItemCallback;

final class QuickWorkErrorListener implements Response.ErrorListener {
    final ItemCallback callback;

    QuickWorkErrorListener(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onSelect(error);
    }
}
