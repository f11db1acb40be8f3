/*
 * Finishes a file download after the downloader reports it. The downloaded size must exactly equal
 * the record's stored length to count as success; any other size deletes the file. The outcome is
 * reported as flag 4 or 6. The record then leaves finishedTasks and is written to the database.
 */
package com.caldario.xixinbase.util;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;

import java.io.File;

class FinishDownLoadFileTask implements Runnable {
    final DownLoadFile owner;
    final DownloadInfo result;
    final DownLoadDetailInfo info;

    FinishDownLoadFileTask(DownLoadFile owner, DownloadInfo result,
                           DownLoadDetailInfo info) {
        this.owner = owner;
        this.result = result;
        this.info = info;
    }

    @Override
    public void run() {

        // Exact equality is required: a stored length of 3072 with 3071 bytes downloaded counts as
        // failure.
        if (result.getDownloadedSize() == info.getLength()) {
            info.setStatus(4);
            owner.notifyObservers(4, info, result);
        }else{
            File file = new File(result.getFilePath());
            info.setStatus(6);
            if (file.exists()) {
                file.delete();
            }
            owner.notifyObservers(6, info, result);
        }

        // This runs for both outcomes, so the record can be prepared again either way.
        if (owner.finishedTasks.contains(info)) {
            owner.finishedTasks.remove(info);
        }

        // The database is written after observers are notified, so observers see the new status
        // before it is stored.
        DownloadDao.update(info);
    }
}
