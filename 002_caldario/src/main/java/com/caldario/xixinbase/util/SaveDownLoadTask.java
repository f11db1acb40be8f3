/*
 * Inserts the record with DownloadDao.save, with no check for an existing row, unlike
 * SaveOrUpdateTask.
 */
package com.caldario.xixinbase.util;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;

class SaveDownLoadTask implements Runnable {
    final DownLoad owner;
    final DownLoadDetailInfo info;

    SaveDownLoadTask(DownLoad owner, DownLoadDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        DownloadDao.save(info);
    }
}
