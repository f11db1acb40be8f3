/*
 * Save button handler that checks a center and a non-zero radius exist, locks the button, shows
 * progress and sends the safe space with a callback that unlocks it.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Color;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;

class SaveSafeSpaceClickListener extends RepeatSafeClickListener {
    final ParentingGpsSafeSpaceActivity activity;
    SaveSafeSpaceClickListener(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        if (activity.centerLatLng == null || activity.radius == 0) {
            activity.showToastError(R.string.start_position);
            return;
        }

        // The button stays disabled and grey until the callback runs, so repeated taps cannot send
        // again meanwhile.
        activity.rightButton.setClickable(false);
        activity.rightButton.setTextColor(Color.GRAY);

        String loading = (activity).getResources().getString(R.string.parenting_safespace);
        activity.showMiddleProgressBar(loading);

        // Parameter order is user id, child id, latitude, longitude, radius, all as strings, e.g.
        // radius 500 is sent as "500".
        String params[] = new String[5];
        params[0] = "" + (activity.getUserInfo()).getUserId();
        params[1] = activity.child.getId();
        params[2] = "" + activity.centerLatLng.latitude;
        params[3] = "" + activity.centerLatLng.longitude;
        params[4] = "" + activity.radius;
        AppDeskManager.getInstance().loadSafeScope(activity, new SaveSafeSpaceCallback(this), params);
    }
}
