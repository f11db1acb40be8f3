/*
 * Map tap handler: a tap on the map hides the keyboard and opens the safe-space window for the
 * tapped coordinate.
 */
package com.caldario.xixin.modules.desk.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final ParentingGpsSafeSpaceActivity activity;

    MapClickListener(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps to the map's default handling.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.hideSoftInput(activity.addressInput);

        activity.showSafeSpaceWindow(null, latLng, null);
    }
}
