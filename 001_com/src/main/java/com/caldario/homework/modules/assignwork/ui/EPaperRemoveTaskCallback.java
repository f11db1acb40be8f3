/*
 * Task listener for the e-paper deletion keyed by AssignWorkActions.deleteBooksKey: both outcomes
 * hide the progress bar, and only success shows a removal toast and resets the activity's state.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkActions;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;

class EPaperRemoveTaskCallback implements TaskListener {
    final EPaperActivity activity;

    EPaperRemoveTaskCallback(EPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideMiddleProgressBar();
        activity.showToastSuccess(R.string.remove_succ);
        activity.resetState();
    }

    @Override
    public void onFailure(String result) {
        // On failure the activity state is left as is, with no message.
        activity.hideMiddleProgressBar();
    }

    @Override
    public String getKey() {
        return AssignWorkActions.deleteBooksKey;
    }
}
