/*
 * Tapping the info window makes the selected point the safe-space center, redraws the marker there
 * and moves the map to it.
 */
package com.caldario.xixin.modules.desk.ui;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final ParentingGpsSafeSpaceActivity activity;
    InfoWindowClickListener(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick() {
        activity.centerLatLng = activity.selectedLatLng;
        activity.mapView.showAccuracyStartMarker(activity, activity.radius, activity.centerLatLng);
        activity.mapView.moveToLatLng(activity.centerLatLng, false);
        // The window is hidden last, after the new center has been committed and drawn.
        activity.baiduMap.hideInfoWindow();
    }
}
