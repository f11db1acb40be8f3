/*
 * Deletes every stored location notification, then queues LoadNotifyTask on the activity's
 * database thread to reload the now empty list.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.modules.desk.location.dao.LocationDao;

class ClearNotifyRunnable implements Runnable {
    final ParentingGpsNotifyCenterActivity activity;

    ClearNotifyRunnable(ParentingGpsNotifyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocationDao.deleteAll();
        activity.executeDBThread(new LoadNotifyTask(this), 10);
    }
}
