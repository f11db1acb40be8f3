/*
 * Listens to the downloader for one DownLoadFile record. It persists the record when the size is
 * known and reports progress as flag 1. Errors set status 6, delete the partial file and report
 * flag 6. Both completion events are handed to the owner's notifyOnUiThread.
 */
package com.caldario.xixinbase.util;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;

import java.io.File;

class DownLoadFileCallback extends DownloadListener {
    final DownLoadFile owner;
    final DownLoadDetailInfo info;

    DownLoadFileCallback(DownLoadFile owner, DownLoadDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onSizeReady(DownloadInfo downloadInfo, long totalKb, long finishedKb) {

        Logger.debug("se7en", "start");
        // The record is written to the database on TaskExecutor instead of on the callback's
        // thread.
        TaskExecutor.getInstance().execute(new UpdateDownLoadFileTask(this), 10);
    }

    @Override
    public void onProgress(long finishedKb, long totalKb, Object tag) {
        // totalKb is the total length, finishedKb the downloaded length
        if (0 != finishedKb && 0 != totalKb) {

            int progress = (int) (finishedKb * 100 / totalKb);
            Logger.debug("ljp", "cur = " + finishedKb + " , length = " + totalKb + " , progress = " + progress);
            info.setProgress(progress);
            owner.notifyObservers(1, info, null);

        }
    }

    @Override
    public void onError(int errorCode, DownloadInfo downloadInfo) {

        Logger.debug("se7en", "error");

        // The status is saved before the file is deleted, so the stored record shows the failure
        // even if the deletion fails.
        info.setStatus(6);

        DownloadDao.update(info);

        File file = new File(info.getSavePath());
        if (file.exists()) {
            file.delete();
        }

        owner.notifyObservers(6, info, downloadInfo);

        // Leaving finishedTasks allows the same record to be prepared and started again.
        if (owner.finishedTasks.contains(info)) {
            owner.finishedTasks.remove(info);
        }
    }

    @Override
    public void onAlreadyDownloaded(DownloadInfo downloadInfo) {

        Logger.debug("se7en", "completed..  path = " + info.getSavePath());

        // Already-downloaded and freshly completed files take the same path.
        owner.notifyOnUiThread(info, downloadInfo);
    }

    @Override
    public void onComplete(DownloadInfo downloadInfo) {

        Logger.debug("se7en", "complete  path = " + info.getSavePath());

        owner.notifyOnUiThread(info, downloadInfo);
    }
}
