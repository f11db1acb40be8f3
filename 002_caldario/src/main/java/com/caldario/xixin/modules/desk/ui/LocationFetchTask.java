/*
 * Runnable that turns an address into a location through the activity, marks it on the map, stores
 * it as center and radius, then moves the map there.
 */
package com.caldario.xixin.modules.desk.ui;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

class LocationFetchTask implements Runnable {
    final ParentingGpsSafeSpaceActivity activity;
    final String address;
    LocationFetchTask(ParentingGpsSafeSpaceActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void run() {
        BDLocation location = activity.parseLocation(address);
        activity.mapView.showStartMarkerAt(activity, location);
        activity.centerLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The float radius is truncated, so 35.8 becomes 35.
        activity.radius = (int) location.getRadius();
        activity.mapView.moveToLatLng(activity.centerLatLng, true);
    }
}
