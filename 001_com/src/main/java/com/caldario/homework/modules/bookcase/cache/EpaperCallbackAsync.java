/*
 * Wraps the caller's ItemCallback for loadEpaperListByTime: onDefault passes the cached object
 * straight through, while onEvent and onSelect both become onDefault(null), so the caller handles
 * only onDefault and reads null as no data.
 */
package com.caldario.homework.modules.bookcase.cache;

import com.caldario.zuoyelib.click.ItemCallback;

class EpaperCallbackAsync extends ItemCallback {
    final BookcaseLocalCache cache;
    final ItemCallback callback;

    EpaperCallbackAsync(BookcaseLocalCache cache, ItemCallback callback) {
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
