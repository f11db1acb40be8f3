/*
 * Removes a download: the downloader cancels the save path, the record leaves visibleTasks, and
 * the file on disk is deleted. Finally the owner is asked to show a toast for that path.
 */
package com.caldario.xixinbase.util;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;

import java.io.File;

class DeleteDownLoadTask implements Runnable {
    final DownLoad owner;
    final DownLoadDetailInfo info;

    DeleteDownLoadTask(DownLoad owner, DownLoadDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        String path = info.getSavePath();
        DownLoad.downloader.cancelAndDelete(path, true);

        if (owner.visibleTasks.contains(info)) {
            owner.visibleTasks.remove(info);
        }

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        owner.postToast(path);
    }
}
