/*
 * Opens the detail screen for a tapped notification through AppLauncher.start110. It passes the
 * child found by the notification's user id.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;

class NotifyItemClickListener implements AdapterView.OnItemClickListener {
    final ParentingGpsNotifyCenterActivity activity;

    NotifyItemClickListener(ParentingGpsNotifyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and item n reads notifications[n - 1]; for example position 3
        // reads index 2. The size check skips positions past the end.
        if (position != 0) {
            if (activity.notifications != null && activity.notifications.size() > position - 1) {
                // childMap is keyed by the id as a String; a missing key passes a null child to
                // the launcher.
                ChildInfo childInfo = activity.childMap.get(
                        activity.notifications.get(position - 1).getUserId() + "");
                AppLauncher.start110(activity,
                        R.string.parenting_nofity_center,
                        childInfo,
                        activity.notifications.get(position - 1));
            }
        }
    }
}
