/*
 * Ends AssignQuickTask after publishWork: success calls onSuccess and the failure events report
 * the work with true or false, all through task.taskHandle, which run must have set.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

import com.caldario.zuoyelib.click.ItemCallback;

class SubmitWorkCallback extends ItemCallback {
    final AssignQuickTask task;

    SubmitWorkCallback(AssignQuickTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onDefault(Object result) {
        task.taskHandle.onSuccess();
    }

    @Override
    public void onEvent(int code, Object reason) {
        task.taskHandle.onFailure(task.work, true);
    }

    @Override
    public void onSelect(Object index) {
        task.taskHandle.onFailure(task.work, false);
    }

}
