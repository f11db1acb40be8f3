/*
 * Runnable that pushes the activity's notification list into the adapter, refreshes the list view
 * and enables the clear-all button only when there is something to clear.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Color;

class NotifyListUpdater implements Runnable {
    final NotifyListLoader parent;

    NotifyListUpdater(NotifyListLoader parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.adapter.setNotifications(parent.activity.notifications);
        parent.activity.listView.refresh();
        // A null list and an empty list both grey out and disable the button; any other list turns
        // it black and clickable.
        if (parent.activity.notifications == null) {
            parent.activity.clearAllButton.setTextColor(Color.GRAY);
            parent.activity.clearAllButton.setClickable(false);
        } else if (parent.activity.notifications.size() == 0) {
            parent.activity.clearAllButton.setTextColor(Color.GRAY);
            parent.activity.clearAllButton.setClickable(false);
        } else {
            parent.activity.clearAllButton.setTextColor(Color.BLACK);
            parent.activity.clearAllButton.setClickable(true);
        }
    }
}
