/*
 * Removes the user's selected files as a Runnable. It takes the shared MainActivity selection,
 * updates the screen's lists on the UI thread, deletes the files from storage when deleteFiles is
 * set, and finally deletes their download records.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LaterFileDeleteTask implements Runnable {
    final LaterFileActivity activity;
    final boolean deleteFiles;

    LaterFileDeleteTask(LaterFileActivity activity, boolean deleteFiles) {
        this.activity = activity;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public void run() {
        // The selection is copied before the shared list is cleared, because the UI runnable and
        // the deletion loop below both still need the entries.
        List<DownLoadDetailInfo> downloadInfos = new ArrayList<DownLoadDetailInfo>();
        downloadInfos.addAll(MainActivity.fileTotalCheckList);
        MainActivity.fileTotalCheckList.clear();

        activity.runOnUiThread(new LaterFileRemoveRunnable(this, downloadInfos));

        if (deleteFiles) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                File file = new File(downloadInfos.get(i).getSavePath());
                // Missing files are skipped, and the records are removed below whether or not
                // delete succeeds.
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        DownloadDao.deleteByPaths(downloadInfos, 1);

    }
}
