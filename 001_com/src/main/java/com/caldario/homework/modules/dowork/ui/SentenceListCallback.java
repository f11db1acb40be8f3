/*
 * Callback for a sentence list. A non-null list replaces the activity's sentences, restarts
 * reading and then calls loadRecordResult for speechUrl with false. A null list or an event keeps
 * the old sentences and calls loadRecordResult with true. onSelect does nothing.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

/**
 * object事件回调
 */
class SentenceListCallback extends ItemCallback {

    final BaseListenerWorkActivity activity;

    SentenceListCallback(BaseListenerWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object result) {

    }

    @Override
    public void onEvent(int action, Object result) {
        activity.loadRecordResult(activity.speechUrl, true);
    }

    @Override
    public void onDefault(Object result) {
        List objects = (List) result;
        if (objects != null) {
            activity.sentences = objects;
            activity.restartReading();
            activity.loadRecordResult(activity.speechUrl, false);
        } else {
            activity.loadRecordResult(activity.speechUrl, true);
        }
    }
}
