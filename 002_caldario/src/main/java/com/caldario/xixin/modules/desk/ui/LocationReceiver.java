/*
 * Location listener that logs each location, makes it the safe-space center, redraws the marker
 * with the radius the activity already holds, then moves the map.
 */
package com.caldario.xixin.modules.desk.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.caldario.libs.utils.Logger;

class LocationReceiver implements BDLocationListener {
    final ParentingGpsSafeSpaceActivity activity;
    LocationReceiver(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        Logger.log("location", bdLocation.toString());
        activity.centerLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // The location's own accuracy radius is not used here; the activity's current radius is
        // kept.
        activity.mapView.showAccuracyStartMarker(activity, activity.radius, activity.centerLatLng);
        activity.mapView.moveToLatLng(activity.centerLatLng, true);
    }
}
