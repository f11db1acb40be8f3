/*
 * Takes the exercise list loaded for DoWorkQuickDetailActivity and first shows it, then passes it
 * to cacheWorkList. onEvent also shows the error as an alert, and every path hides the middle
 * progress bar.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class QuickListCallback extends ItemCallback {
    final DoWorkQuickDetailActivity activity;

    QuickListCallback(DoWorkQuickDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int callType, Object errObj) {
        activity.hideMiddleProgressBar();
        activity.showToastAlert(String.valueOf(errObj));
    }

    @Override
    public void onSelect(Object obj) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onDefault(Object obj) {
        List exercisesInfoList = (List) obj;

        activity.showWorkFiles(exercisesInfoList);
        activity.cacheWorkList(exercisesInfoList);

        activity.hideMiddleProgressBar();
    }
}
