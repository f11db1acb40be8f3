/*
 * Puts the checked task's record at the front of the shared task list, then triggers a progress
 * refresh with argument 0.
 */
package com.caldario.xixinbase.util;

class AddDownLoadTask implements Runnable {
    final DownLoadCheckTask task;

    AddDownLoadTask(DownLoadCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.downLoad.allTasks.add(0, task.info);
        task.downLoad.notifyProgress(0);
    }
}
