/*
 * Callback for a word list on the word reading screen. A non-null list is stored, the do-work view
 * is redrawn, and then loadDoWorkWords is called with false. A null list or onEvent calls
 * loadDoWorkWords with true, and onSelect does nothing.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class WordReadListCallback extends ItemCallback {
    WordReadListCallback(WordReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object o) {

    }

    @Override
    public void onDefault(Object itemObject) {
        List result = (List) itemObject;
        // A null result is handled like an event, so some load always follows.
        if (result != null) {
            activity.words = result;
            activity.refreshDoWorkView();
            activity.loadDoWorkWords(activity.speechUrl, false);
        } else {
            activity.loadDoWorkWords(activity.speechUrl, true);
        }
    }

    @Override
    public void onEvent(int type, Object userTag) {
        activity.loadDoWorkWords(activity.speechUrl, true);
    }

    final WordReadActivity activity;
}
