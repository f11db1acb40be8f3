/*
 * Runs the start of a download request on a worker. It looks up the stored record by save path and
 * source type. If that record already has status 4, it only posts a status message to the main
 * handler. Otherwise it reuses an equal in-memory task or registers the new one, and then starts
 * the download.
 */
package com.caldario.xixinbase.util;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;

class DownLoadCheckTask implements Runnable {
    final DownLoad downLoad;
    final DownLoadDetailInfo info;

    DownLoadCheckTask(DownLoad downLoad, DownLoadDetailInfo domain) {
        this.downLoad = downLoad;
        this.info = domain;
    }

    @Override
    public void run() {

        Logger.debug("ljp", "path = " + info.getSavePath());
        DownLoadDetailInfo domain = DownloadDao.queryByPathAndType(
                info.getSavePath(),info.getFromType());
        DownLoadDetailInfo download = info;
        // A stored status of 4 means the file is finished, so nothing is started and
        // ShowStatusTask posts notifyProgress(7).
        if (domain != null && domain.getStatus() == 4) {
            downLoad.mainHandler.post(new ShowStatusTask(this));
        } else {
            // indexOf matches by equals, so a fresh lookup result can find the in-memory instance
            // that is already listed.
            int index = downLoad.allTasks.indexOf(domain);
            if (domain == null || index == -1) {
                // visibleTasks is updated at once on this thread, while the insertion into
                // allTasks is posted to the main handler.
                downLoad.visibleTasks.add(info);
                downLoad.mainHandler.post(new AddDownLoadTask(this));
            } else {
                // The listed instance is used from here on, so progress lands on the object the
                // list already holds.
                download = downLoad.allTasks.get(index);
            }

            downLoad.startDownload(download);
        }
    }
}
