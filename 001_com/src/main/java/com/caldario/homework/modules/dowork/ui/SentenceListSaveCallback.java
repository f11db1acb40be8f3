/*
 * Callback that stores a fetched sentence list. When updateList is set, the list becomes the
 * activity's sentences and reading restarts. Every success caches the list per user under
 * KEY_SENTENCE_LIST plus keySuffix and then hides loading. Both failure paths only hide loading.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

/**
 * 句子集合 缓存回调
 */
class SentenceListSaveCallback extends ItemCallback {

    final BaseListenerWorkActivity activity;
    final String keySuffix;
    final boolean updateList;

    SentenceListSaveCallback(BaseListenerWorkActivity activity, boolean updateList, String keySuffix) {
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
        List objects = (List) result;
        if (updateList) {
            activity.sentences = objects;
            activity.restartReading();
        }
        // Example: keySuffix abc gives the key KEY_SENTENCE_LIST,abc.
        String cacheKey = "KEY_SENTENCE_LIST," + keySuffix;
        ObjectCache.getInstance().putObjectForUser(cacheKey, (Serializable) objects, false);
        activity.hideLoading();
    }
}
