/*
 * Callback for a part sentence list. On success it marks the activity as loading and, if
 * updateList is set, makes the list the current sentences and restarts reading. It then caches the
 * list per user under a key built from keySuffix and hides loading. Both failure paths only hide
 * loading.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

/**
 * 整卷子句 缓存回调
 */
class PartSentenceListSaveCallback extends ItemCallback {

    final BaseListenerWorkActivity activity;
    final String keySuffix;
    final boolean updateList;

    PartSentenceListSaveCallback(BaseListenerWorkActivity activity, boolean updateList, String keySuffix) {
        this.activity = activity;
        this.updateList = updateList;
        this.keySuffix = keySuffix;
    }

    @Override
    public void onSelect(Object result) {
        activity.hideLoading();
    }

    @Override
    public void onEvent(int action, Object result) {
        activity.hideLoading();
    }

    @Override
    public void onDefault(Object result) {
        // This flag is set only on success and before the list is handled; the failure paths leave
        // it unchanged.
        activity.isLoading = true;
        List objects = (List) result;
        if (updateList) {
            activity.sentences = objects;
            activity.restartReading();
        }
        // Example: keySuffix 42 gives the key KEY_PART_SENTENCE_LIST,42, and a null suffix gives
        // KEY_PART_SENTENCE_LIST,null.
        String cacheKey = "KEY_PART_SENTENCE_LIST," + keySuffix;
        ObjectCache.getInstance().putObjectForUser(cacheKey, (Serializable) objects, false);
        activity.hideLoading();
    }
}
