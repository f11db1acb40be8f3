/*
 * Wraps the caller's ItemCallback for loadEpaperListByIds: onDefault forwards the cached object,
 * while onEvent and onSelect both forward null through onDefault, leaving the caller a single
 * method to handle.
 */
package com.caldario.homework.modules.bookcase.cache;

import com.caldario.zuoyelib.click.ItemCallback;

class EpaperIdCallback extends ItemCallback {
    final BookcaseLocalCache cache;
    final ItemCallback callback;

    EpaperIdCallback(BookcaseLocalCache cache, ItemCallback callback) {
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
