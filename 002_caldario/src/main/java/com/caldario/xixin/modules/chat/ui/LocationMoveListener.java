/*
 * Each instance is bound to one LatLng at construction; on click, it moves the activity's mapView
 * to that point, so one listener is made per target location.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

class LocationMoveListener implements View.OnClickListener
{

    final MyLocationActivity activity;

    final LatLng latLng;

    LocationMoveListener(MyLocationActivity activity, LatLng latLng)
    {
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public void onClick(View v)
    {
        activity.mapView.moveTo(latLng, false);
    }
}
