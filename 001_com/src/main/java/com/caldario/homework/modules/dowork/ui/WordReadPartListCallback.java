/*
 * Callback for a part word list on the word reading screen. A non-null list is stored, refreshView
 * runs, and then loadAssignWork is called with false. A null list or onEvent calls loadAssignWork
 * with true, and onSelect does nothing.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class WordReadPartListCallback extends ItemCallback {
    WordReadPartListCallback(WordReadActivity activity) {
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
            activity.refreshView();
            activity.loadAssignWork(activity.speechTitle, false);
        } else {
            activity.loadAssignWork(activity.speechTitle, true);
        }
    }

    @Override
    public void onEvent(int type, Object userTag) {
        activity.loadAssignWork(activity.speechTitle, true);
    }

    final WordReadActivity activity;
}
