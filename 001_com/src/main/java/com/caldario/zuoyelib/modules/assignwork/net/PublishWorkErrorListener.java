package com.caldario.zuoyelib.modules.assignwork.net;

import com.android.volley.ac;
import com.android.volley.w;
import com.caldario.zuoyelib.click.ItemCallback;

final class PublishWorkErrorListener implements w {
    final ItemCallback callback;

    PublishWorkErrorListener(ItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the ac error straight to onSelect; the paired handler reports failures through
     * onEvent.
     */
    @Override
    public void a(ac error) {
        callback.onSelect(error);
    }
}
