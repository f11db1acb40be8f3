/*
 * Forwards each location fix from the Baidu location client to the map view's onLocationUpdate,
 * logging the fix's text form first.
 */
package com.caldario.xixinbase.widget.mapview;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.caldario.libs.utils.Logger;

class MapLocationListener implements BDLocationListener {

    final CWMapView mapView;

    MapLocationListener(CWMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Logger.debug("location", location.toString());
        mapView.onLocationUpdate(location);
    }

}
