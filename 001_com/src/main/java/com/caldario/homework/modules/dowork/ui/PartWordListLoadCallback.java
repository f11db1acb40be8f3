/*
 * Result callback for loading one part's word list on the word reading screen. On success it may
 * store the list in words and redraw the do-work view, then caches the list per user under a key
 * built from key. Every path hides the middle progress bar.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

class PartWordListLoadCallback extends ItemCallback {
    PartWordListLoadCallback(WordReadActivity activity, boolean refresh, String key) {
        this.activity = activity;
        this.refresh = refresh;
        this.key = key;
    }

    @Override
    public void onSelect(Object o) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onDefault(Object itemObject) {
        List result = (List) itemObject;
        // When refresh is false the list is only cached and the words already shown are left
        // alone.
        if (refresh) {
            activity.words = result;
            activity.refreshDoWorkView();
        }

        ObjectCache.getInstance().putObjectForUser("KEY_PART_WORD_LIST," + key, (Serializable) result, false);
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onEvent(int type, Object userTag) {
        activity.hideMiddleProgressBar();
    }

    final WordReadActivity activity;
    final boolean refresh;
    final String key;
}
