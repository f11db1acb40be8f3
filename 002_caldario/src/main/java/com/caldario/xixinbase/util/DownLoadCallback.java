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
    public void onSizeReady(DownloadInfo arg0, long arg2, long arg1) {

        Logger.debug("se7en", "start");

        // The stored length is arg2 times 1024, so an arg2 of 3 gives 3072.
        info.setLength(arg2 * 1024);
        info.setPrefix(info.getUrl());
        owner.notifyTaskUpdated(info);
    }

    @Override
    public void onProgress(long arg1, long arg0, Object arg2) {
        Logger.debug("se7en", "progressUpdate");
        if (0 != arg0) {
            // Multiplying before dividing in long arithmetic keeps precision: 512 of 2048 gives
            // 25, while dividing first would give 0.
            int progress = (int) (arg1 * 100 / arg0);
            Logger.debug("ljp", "arg0 = " + arg0 + " , arg1 = " + arg1 + " , progress = " + progress);
            info.setProgress(progress);
            owner.notifyProgress(0);
        }
    }

    @Override
    public void onError(int arg0, DownloadInfo arg1) {

        Logger.debug("se7en", "error");

        // Status 6 is set on error, and the task stays in visibleTasks.
        info.setStatus(6);
        owner.notifyTaskStopped(info);
        owner.notifyProgress(0);
    }

    @Override
    public void onAlreadyDownloaded(DownloadInfo arg0) {

        Logger.debug("se7en", "completed");
        Logger.debug("ljp", "completed..  path = " + info.getSavePath());

        info.setStatus(4);

        if (owner.visibleTasks.contains(info)) {
            owner.visibleTasks.remove(info);
        }

        owner.notifyTaskStopped(info);
        owner.notifyProgress(0);
    }

    @Override
    public void onComplete(DownloadInfo arg0) {
        Logger.debug("se7en", "complete");
        Logger.debug("ljp", "complete  path = " + info.getSavePath());
        // The status is set before listeners are told, so they read 4.
        info.setStatus(4);
        owner.visibleTasks.remove(info);
        owner.notifyTaskStopped(info);
        owner.notifyProgress(0);
        // Only file category 1, and only with a context, gets the install receiver and onFinish.
        if (1 == info.getFileCategory()
                && owner.context != null) {
            owner.registerInstallReceiver(info);
            owner.onFinish(info);
        }
    }
}
