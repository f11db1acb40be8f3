/*
 * Wraps the caller's ItemCallback for loadEpaperListByPair: the cached object passes through
 * onDefault, and onEvent or onSelect become onDefault(null), so the caller must treat null as no
 * data.
 */
package com.caldario.homework.modules.bookcase.cache;

import com.caldario.zuoyelib.click.ItemCallback;

class EpaperIdListCallback extends ItemCallback {
    final BookcaseLocalCache cache;
    final ItemCallback callback;

    EpaperIdListCallback(BookcaseLocalCache cache, ItemCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onDefault(Object obj) {
        callback.onDefault(obj);
    }

    @Override
    public void onEvent(int index, Object obj) {
        callback.onDefault(null);
    }

    @Override
    public void onSelect(Object obj) {
        callback.onDefault(null);
    }
}
