/*
 * Runnable that hands its stored path to FavoriteDao.deleteByPath when run and touches nothing
 * else.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.db.dao.FavoriteDao;

class DeletePathRunnable implements Runnable {
    final ScanImageActivity activity;
    final String path;

    DeletePathRunnable(ScanImageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void run() {
        FavoriteDao.deleteByPath(path);
    }
}
