/*
 * Result callback that looks for the child's saved safe space in the returned list; if found it
 * centers there and applies its radius after a short delay, otherwise it calls startLocation.
 */
package com.caldario.xixin.modules.desk.ui;

import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.bean.ParentingNotification;

import java.util.ArrayList;

class SafeSpaceLoadCallback extends ResultCallback {
    final ParentingGpsSafeSpaceActivity activity;
    SafeSpaceLoadCallback(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(Object object) {
        // get_safe_scope arrives parsed (ArrayList<ParentingNotification>); raw text is parsed here.
        ArrayList<ParentingNotification> notifications = object instanceof ArrayList
                ? (ArrayList<ParentingNotification>) object : activity.parseNotifications(object.toString());
        // A null list falls back to startLocation.
        if (notifications == null) {
            activity.startLocation();
            return;
        }
        for (int i = 0; i < notifications.size(); i++) {
            ParentingNotification notification = notifications.get(i);
            // The child id is a string and is parsed to a long so it can be compared with each
            // notification's user id.
            long childId = Long.parseLong(activity.child.getId());
            if (notification.getUserId() == childId) {
                activity.centerLatLng = new LatLng(notification.getLatitude(), notification.getLongitude());
                // A stored distance of 0 is treated as no usable radius and calls startLocation
                // instead.
                if (notification.getDistance() == 0) {
                    activity.startLocation();
                } else {
                    // The Handler binds to the calling thread's looper and runs the task 100 ms
                    // later.
                    Handler handler = new Handler();
                    handler.postDelayed(new SafeSpaceLocateTask(this, notification), 100);
                }
                return;
            }
        }
        activity.startLocation();
    }

    @Override
    public void failed(int reason) {
        activity.startLocation();
    }
}
