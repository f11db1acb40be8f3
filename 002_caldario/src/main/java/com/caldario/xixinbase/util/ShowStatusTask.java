/*
 * Posted to the main handler when a stored record already has status 4; it calls notifyProgress
 * with 7.
 */
package com.caldario.xixinbase.util;

class ShowStatusTask implements Runnable {
    final DownLoadCheckTask task;

    ShowStatusTask(DownLoadCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.downLoad.notifyProgress(7);
    }
}
