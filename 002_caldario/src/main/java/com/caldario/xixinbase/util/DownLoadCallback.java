/*
 * Passes the downloader library's events for one task record into the DownLoad owner. Each event
 * updates the record's length, progress or status and then notifies the owner. Most events end
 * with notifyProgress(0).
 */
package com.caldario.xixinbase.util;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.libs.utils.DownloadListener;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

class DownLoadCallback extends DownloadListener {
    final DownLoad owner;
    final DownLoadDetailInfo info;

    DownLoadCallback(DownLoad owner, DownLoadDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onSizeReady(DownloadInfo downloadInfo, long totalKb, long finishedKb) {

        Logger.debug("se7en", "start");

        // The stored length is totalKb times 1024, so a totalKb of 3 gives 3072.
        info.setLength(totalKb * 1024);
        // The prefix field is overwritten with the full URL here.
        info.setPrefix(info.getUrl());
        owner.notifyTaskUpdated(info);
    }

    @Override
    public void onProgress(long finishedKb, long totalKb, Object tag) {
        Logger.debug("se7en", "progressUpdate");
        // A total of zero would divide by zero, so progress is only updated for a known size; 512
        // of 2048 gives 512*100/2048 = 25.
        if (0 != totalKb) {
            int progress = (int) (finishedKb * 100 / totalKb);
            Logger.debug("ljp", "arg0 = " + totalKb + " , arg1 = " + finishedKb + " , progress = " + progress);
            info.setProgress(progress);
            owner.notifyProgress(0);
        }
    }

    @Override
    public void onError(int errorCode, DownloadInfo downloadInfo) {

        Logger.debug("se7en", "error");

        // Status 6 is what PrepareDownLoadFileTask treats as a restart-from-scratch state.
        info.setStatus(6);
        owner.notifyTaskStopped(info);
        owner.notifyProgress(0);
    }

    @Override
    public void onAlreadyDownloaded(DownloadInfo downloadInfo) {

        Logger.debug("se7en", "completed");
        Logger.debug("ljp", "completed..  path = " + info.getSavePath());

        // An already-downloaded file is marked with the same status 4 as a fresh completion and
        // leaves the visible list.
        info.setStatus(4);

        if (owner.visibleTasks.contains(info)) {
            owner.visibleTasks.remove(info);
        }

        owner.notifyTaskStopped(info);
        owner.notifyProgress(0);
    }

    @Override
    public void onComplete(DownloadInfo downloadInfo) {
        Logger.debug("se7en", "complete");
        Logger.debug("ljp", "complete  path = " + info.getSavePath());
        info.setStatus(4);
        // List.remove returns false for an absent element, so no contains check is needed here.
        owner.visibleTasks.remove(info);
        owner.notifyTaskStopped(info);
        owner.notifyProgress(0);
        // Only records with file category 1 and an owner holding a context get the install
        // receiver and the onFinish call.
        if (1 == info.getFileCategory()
                && owner.context != null) {
            owner.registerInstallReceiver(info);
            owner.onFinish(info);
        }
    }
}
