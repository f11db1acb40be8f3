/*
 * Runnable that loads stored notifications, keeps only those whose user id is a key in the
 * activity's child map, then hands the list to the activity's handler to store and display.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;
import com.caldario.xixinbase.modules.desk.location.dao.LocationDao;

import java.util.ArrayList;

class NotifyListLoader implements Runnable {
    final ParentingGpsNotifyCenterActivity activity;

    NotifyListLoader(ParentingGpsNotifyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ArrayList<ParentingNotification> loaded = (ArrayList<ParentingNotification>) LocationDao.queryPage(0, 1000);
        // Walking backwards keeps each removal from shifting items that have not been checked yet.
        for (int i = loaded.size() - 1; i >= 0; i--) {
            ParentingNotification notification = loaded.get(i);
            if (!activity.childMap.containsKey(notification.getUserId() + "")) {
                loaded.remove(notification);
            }
        }
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.notifications = loaded;
            }
        });
        // Both runnables go to the same handler in order, so the list is assigned before the
        // updater reads it.
        activity.handler.post(new NotifyListUpdater(this));
    }
}
