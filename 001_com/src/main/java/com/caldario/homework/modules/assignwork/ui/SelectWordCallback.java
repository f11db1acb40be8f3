/*
 * Callback for the word-selection load: every path hides the progress bar, onDefault replaces the
 * activity's words with the loaded list, and onEvent shows the data's string form as an error
 * toast.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class SelectWordCallback extends ItemCallback {
    final SelectWordActivity activity;

    SelectWordCallback(SelectWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object obj) {
        activity.hideMiddleProgressBar();
        List list = (List) obj;
        activity.replaceWords(list);
    }

    @Override
    public void onEvent(int type, Object data) {
        activity.hideMiddleProgressBar();
        activity.showToastError(String.valueOf(data));
    }

    @Override
    public void onSelect(Object data) {
        // onSelect only hides the progress bar, with no message.
        activity.hideMiddleProgressBar();
    }
}
