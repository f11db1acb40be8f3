package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

/**
 * object事件回调
 */
class FullSentenceListCallback extends ItemCallback {

    final BaseListenerWorkActivity activity;

    FullSentenceListCallback(BaseListenerWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object result) {

    }

    @Override
    public void onEvent(int action, Object result) {
        activity.loadAnswerDetail(activity.speechTitle, true);
    }

    /**
     * The whole text's sentences (cached under KEY_SENTENCE_LIST by SentenceListSaveCallback),
     * fetched by version id with followread_text_sentences; the partial list of a homework
     * content goes through SentenceListCallback and part_followread_text_sentences instead.
     * Same flow as SentenceListCallback, but keyed by speechTitle: null keeps the old sentences
     * and passes true, otherwise sentences are replaced first.
     */
    @Override
    public void onDefault(Object result) {
        List objects = (List) result;
        if (objects != null) {
            activity.sentences = objects;
            activity.restartReading();
            activity.loadAnswerDetail(activity.speechTitle, false);
        } else {
            activity.loadAnswerDetail(activity.speechTitle, true);
        }
    }
}
