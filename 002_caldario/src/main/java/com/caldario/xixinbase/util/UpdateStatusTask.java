/*
 * Deletes stored records that match the given path with type 2 fixed. The owner field plays no
 * part in the deletion.
 */
package com.caldario.xixinbase.util;

import com.caldario.xixinbase.db.dao.DownloadDao;

class UpdateStatusTask implements Runnable {
    final DownLoad owner;
    final String path;

    UpdateStatusTask(DownLoad owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        DownloadDao.deleteByPathAndType(path, 2);
    }
}
