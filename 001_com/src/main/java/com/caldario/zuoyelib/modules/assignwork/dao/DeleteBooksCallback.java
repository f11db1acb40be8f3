/*
 * Reports the result of DeleteBooksTask's query to the task handle: any success result counts as
 * success whatever its value, and the failure events pass the book info back with true from
 * onEvent and false from onSelect.
 */
package com.caldario.zuoyelib.modules.assignwork.dao;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

class DeleteBooksCallback extends ItemCallback {
    final DeleteBooksTask task;
    final TaskCallback handle;


    DeleteBooksCallback(DeleteBooksTask task, TaskCallback handle) {
        super();
        this.task = task;
        this.handle = handle;
    }

    @Override
    public void onDefault(Object result) {
        this.handle.onSuccess();
    }

    @Override
    public void onEvent(int code, Object reason) {
        this.handle.onFailure(task.epaper, true);
    }

    @Override
    public void onSelect(Object index) {
        this.handle.onFailure(task.epaper, false);
    }


}
