/*
 * Wraps the caller's ItemCallback for loadEpaperList: a hit goes through onDefault unchanged, and
 * onEvent or onSelect turn into onDefault(null), so the caller only needs onDefault and must
 * accept null.
 */
package com.caldario.homework.modules.bookcase.cache;

import com.caldario.zuoyelib.click.ItemCallback;

class EpaperCallbackSync extends ItemCallback {
    final BookcaseLocalCache cache;
    final ItemCallback callback;

    EpaperCallbackSync(BookcaseLocalCache cache, ItemCallback callback) {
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
