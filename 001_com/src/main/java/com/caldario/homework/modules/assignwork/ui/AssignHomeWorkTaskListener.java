/*
 * Reports the outcome of the task registered under AssignWorkActions.assignQuicklyKey back to the
 * model: both outcomes remove the middle progress bar, and only success adds a toast.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.modules.assignwork.dao.AssignWorkActions;
import com.caldario.zuoyelib.utils.taskmanager.TaskListener;

class AssignHomeWorkTaskListener implements TaskListener {
    final AbsAssignHomeWorkModel model;

    AssignHomeWorkTaskListener(AbsAssignHomeWorkModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(String result) {
        model.hideMiddleProgressBar();
        model.showToastAlert(R.string.assign_homework_succ);
    }

    @Override
    public void onFailure(String result) {
        // The result string is ignored on both paths, and failure shows no message.
        model.hideMiddleProgressBar();
    }

    @Override
    public String getKey() {
        return AssignWorkActions.assignQuicklyKey;
    }
}
