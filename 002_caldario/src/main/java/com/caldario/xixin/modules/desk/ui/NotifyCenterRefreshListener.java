/*
 * Reloads notifications when the notification list is pulled to refresh; load-more does nothing.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.widget.listview.RefreshListener;

class NotifyCenterRefreshListener implements RefreshListener {
    final ParentingGpsNotifyCenterActivity activity;

    NotifyCenterRefreshListener(ParentingGpsNotifyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadNotifications();
    }

    @Override
    public void onLoadMore() {

    }

}
