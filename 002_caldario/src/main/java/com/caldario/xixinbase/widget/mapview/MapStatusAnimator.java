/*
 * A Runnable that animates the Baidu map to one stored status update. It does so only if the map
 * view's mapEnabled flag is set at the moment it runs.
 */
package com.caldario.xixinbase.widget.mapview;

import com.baidu.mapapi.map.MapStatusUpdate;

class MapStatusAnimator implements Runnable {

    final CWMapView mapView;
    final MapStatusUpdate statusUpdate;

    MapStatusAnimator(CWMapView mapView, MapStatusUpdate statusUpdate) {
        this.mapView = mapView;
        this.statusUpdate = statusUpdate;
    }

    @Override
    public void run() {
        if (mapView.mapEnabled) {
            mapView.baiduMap.animateMapStatus(statusUpdate);
        }
    }
}
