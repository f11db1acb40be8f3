package com.caldario.zuoyelib.modules.assignwork.net;

import com.android.volley.ac;
import com.android.volley.w;
import com.caldario.zuoyelib.click.ItemCallback;

final class FollowReadWordsErrorListener implements w {
    final ItemCallback callback;

    FollowReadWordsErrorListener(ItemCallback callback) {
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
