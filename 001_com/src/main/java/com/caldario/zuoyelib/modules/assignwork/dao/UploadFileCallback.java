/*
 * Handles the createFileWork reply for AssignQuickTask: the reply becomes the work id and
 * publishing follows, so a later run of the same work skips createFileWork; failures report the
 * work with true or false.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

import com.caldario.zuoyelib.click.ItemCallback;

class UploadFileCallback extends ItemCallback {
    final AssignQuickTask task;

    UploadFileCallback(AssignQuickTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onDefault(Object result) {
        task.work.setWorkId(result.toString());
        task.submitWork();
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
