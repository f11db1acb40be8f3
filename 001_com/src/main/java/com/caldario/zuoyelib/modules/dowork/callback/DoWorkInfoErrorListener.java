package com.caldario.zuoyelib.modules.dowork.callback;

import com.android.volley.ac;
import com.android.volley.w;
import com.caldario.zuoyelib.click.ItemCallback;

/**
 * Request errors go to onSelect, kept apart from onEvent, which carries API failures.
 */
final class DoWorkInfoErrorListener implements w {
    final ItemCallback callback;

    DoWorkInfoErrorListener(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(ac error) {
        this.callback.onSelect(error);
    }
}
