package com.caldario.xixin.modules.desk.ui;

import android.graphics.Color;

class UpdateNotifyUiRunnable implements Runnable {
    final LoadNotifyTask parent;

    UpdateNotifyUiRunnable(LoadNotifyTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.adapter.setNotifications(parent.parent.activity.notifications);
        // After each load the clear-all button is greyed and made unclickable when the list is
        // empty, and enabled otherwise.
        if (parent.parent.activity.notifications == null || parent.parent.activity.notifications.isEmpty()) {
            parent.parent.activity.clearAllButton.setTextColor(Color.GRAY);
            parent.parent.activity.clearAllButton.setClickable(false);
        } else {
            parent.parent.activity.clearAllButton.setTextColor(Color.BLACK);
            parent.parent.activity.clearAllButton.setClickable(true);
        }
    }
}
