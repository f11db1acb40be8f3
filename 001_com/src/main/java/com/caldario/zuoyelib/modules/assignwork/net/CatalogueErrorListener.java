package com.caldario.zuoyelib.modules.assignwork.net;

import com.android.volley.ac;
import com.android.volley.w;
import com.caldario.zuoyelib.click.ItemCallback;

final class CatalogueErrorListener implements w {
    final ItemCallback callback;

    CatalogueErrorListener(ItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the ac error to onSelect, not onEvent, which the handler uses.
     */
    @Override
    public void a(ac error) {
        callback.onSelect(error);
    }
}
