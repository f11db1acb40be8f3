/*
 * Reads notifications with LocationDao.queryPage(0, 100) on the database thread and stores them on
 * the activity. It then posts UpdateNotifyUiRunnable to the UI thread to redraw.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.modules.desk.location.dao.LocationDao;

import java.util.ArrayList;

class LoadNotifyTask implements Runnable {
    final ClearNotifyRunnable parent;

    LoadNotifyTask(ClearNotifyRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.notifications = (ArrayList) LocationDao.queryPage(0, 100);
        parent.activity.runOnUiThread(new UpdateNotifyUiRunnable(this));
    }
}
