/*
 * Cancels one file download: the downloader stops and drops the save path, and any file left there
 * is deleted. The record's new status is stored through DownloadDao. The listener, when one is
 * given, is told it succeeded, and the record leaves the owner's finishedTasks set.
 */
package com.caldario.xixinbase.util;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.db.dao.DownloadDao;

import java.io.File;

class CancelDownLoadFileTask implements Runnable {
    final DownLoadFile owner;
    final DownLoadDetailInfo info;
    final ResultCallback listener;

    CancelDownLoadFileTask(DownLoadFile owner, DownLoadDetailInfo info, ResultCallback listener) {
        this.owner = owner;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        String path = info.getSavePath();
        DownLoadFile.downloader.cancelAndDelete(path, true);

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        // Status 3 is the state that PrepareDownLoadFileTask later restarts directly, without
        // first deleting a file.
        info.setStatus(3);
        DownloadDao.update(info);

        if (listener != null) {
            listener.success();
        }

        // Taking the record out of finishedTasks lets a later PrepareDownLoadFileTask for the same
        // record start it again.
        if (owner.finishedTasks.contains(info)) {
            owner.finishedTasks.remove(info);
        }
    }
}
