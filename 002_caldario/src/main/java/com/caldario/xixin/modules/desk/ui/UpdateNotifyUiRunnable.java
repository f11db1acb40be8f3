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
        // After each load the clear-all button is greyed and made unclickable, whatever the list
        // holds.
        parent.parent.activity.clearAllButton.setTextColor(Color.GRAY);
        parent.parent.activity.clearAllButton.setClickable(false);
    }
}
