/*
 * Task listener keyed to TaskActions.quickWorkAction. On success it marks the bookcase activity's
 * result as changed, hides the progress bar and shows the add_succ toast. On failure it only hides
 * the progress bar.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.bookstore.manager.TaskActions;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;

class BookcaseTaskCallback implements TaskListener {

    final BookcaseActivity activity;

    BookcaseTaskCallback(BookcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key) {
        // The flag is set before the UI work, so the activity sees the change even if a later step
        // fails.
        activity.resultChanged = true;
        activity.hideMiddleProgressBar();
        activity.showToastSuccess(R.string.add_succ);
    }

    @Override
    public void onFailure(String key) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public String getKey() {
        return TaskActions.quickWorkAction;
    }

}
