/*
 * Writes a record, choosing insert or update by whether a stored row already exists.
 */
package com.caldario.xixinbase.util;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.db.dao.DownloadDao;

class SaveOrUpdateTask implements Runnable {
    final DownLoad owner;
    final DownLoadDetailInfo info;

    SaveOrUpdateTask(DownLoad owner, DownLoadDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        // Rows are keyed by save path and source type together; the same path with another type
        // counts as a new row.
        DownLoadDetailInfo oldInfo = DownloadDao.queryByPathAndType(info.getSavePath(),info.getFromType());
        if (oldInfo == null)
            DownloadDao.save(info);
        else
            DownloadDao.update(info);
    }
}
