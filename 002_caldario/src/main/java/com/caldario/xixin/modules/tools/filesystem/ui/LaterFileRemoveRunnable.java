/*
 * Posted through runOnUiThread by LaterFileDeleteTask with its copy of the selection. It removes
 * those entries from each of the activity's five category lists, then redraws the fragments.
 * Because removeAll matches by equals, entries absent from a list are ignored.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import java.util.List;

class LaterFileRemoveRunnable implements Runnable {
    final LaterFileDeleteTask task;
    final List files;

    LaterFileRemoveRunnable(LaterFileDeleteTask task, List files) {
        this.task = task;
        this.files = files;
    }

    @Override
    public void run() {
        task.activity.appFiles.removeAll(files);
        task.activity.documentFiles.removeAll(files);
        task.activity.pictureFiles.removeAll(files);
        task.activity.videoFiles.removeAll(files);
        task.activity.otherFiles.removeAll(files);
        task.activity.showAllFragments();
    }
}
