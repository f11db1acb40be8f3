/*
 * Holds one map position given at construction and, on each click, asks the activity to show a
 * marker there.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ParentingGps110LocationClickListener extends RepeatSafeClickListener {
    private final ParentingGps110Activity activity;
    private final LatLng location;

    ParentingGps110LocationClickListener(ParentingGps110Activity activity, LatLng location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        // Each listener instance always marks the same position, so one instance is needed per
        // location.
        activity.showMarker(location);
    }
}
