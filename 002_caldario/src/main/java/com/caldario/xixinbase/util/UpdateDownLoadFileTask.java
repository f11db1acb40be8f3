/*
 * Writes the callback's current record to the database; DownLoadFileCallback.onSizeReady schedules
 * it through TaskExecutor.
 */
package com.caldario.xixinbase.util;

import com.caldario.xixinbase.db.dao.DownloadDao;

class UpdateDownLoadFileTask implements Runnable {
    final DownLoadFileCallback callback;

    UpdateDownLoadFileTask(DownLoadFileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        DownloadDao.update(callback.info);
    }
}
