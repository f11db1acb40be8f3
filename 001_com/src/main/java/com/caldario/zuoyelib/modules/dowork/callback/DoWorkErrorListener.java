/*
 * Adapts a Volley network failure on the do-work request by passing the whole VolleyError to the
 * owner's onSelect, a different path from the onEvent used for service errors.
 */
package com.caldario.zuoyelib.modules.dowork.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.caldario.zuoyelib.click.ItemCallback;

final class DoWorkErrorListener implements Response.ErrorListener {

    final ItemCallback owner;

    DoWorkErrorListener(ItemCallback owner ) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.onSelect(error);
    }
}
