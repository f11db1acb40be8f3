/*
 * Delayed task that applies a saved notification's distance as the radius, redraws the marker and
 * caches the safe space in preferences.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;

class SafeSpaceLocateTask implements Runnable {
    final SafeSpaceLoadCallback parent;
    final ParentingNotification notification;

    SafeSpaceLocateTask(SafeSpaceLoadCallback parent, ParentingNotification notification) {
        this.parent = parent;
        this.notification = notification;
    }

    @Override
    public void run() {
        parent.activity.radius = notification.getDistance();
        parent.activity.mapView.showAccuracyStartMarker(parent.activity, parent.activity.radius, parent.activity.centerLatLng);
        // The preference key joins child id and user id as text, so child "12" and user 34 give
        // the key "1234".
        StorageUtils.setStringPref(parent.activity.child.getId() + (parent.activity.getUserInfo()).getUserId(), parent.activity.buildLocationJson());
    }
}
