/*
 * Handles the package-creation reply for AssignEpaperTask: success stores the reply as the work id
 * and moves on to publishing, while onEvent ends the task with true and onSelect with false.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

class CreateWorkCallback extends ItemCallback {
    final AssignEpaperTask task;
    final TaskCallback handle;

    CreateWorkCallback(AssignEpaperTask task, TaskCallback handle) {
        super();
        this.task = task;
        this.handle = handle;
    }

    @Override
    public void onDefault(Object result) {
        task.work.setWorkId(result.toString());
        task.submitWork();
    }

    @Override
    public void onEvent(int code, Object reason) {
        handle.onFailure(task.work, true);
    }

    @Override
    public void onSelect(Object index) {
        handle.onFailure(task.work, false);
    }

}
