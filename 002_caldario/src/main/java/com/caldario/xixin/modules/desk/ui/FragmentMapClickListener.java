/*
 * Closes any open info window when the foot-mark map is tapped, but only while the map is enabled;
 * the fragment turns this on in onResume and off in onPause. POI taps are not consumed.
 */
package com.caldario.xixin.modules.desk.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class FragmentMapClickListener implements BaiduMap.OnMapClickListener {
    final ParentingGpsMapFragment fragment;

    FragmentMapClickListener(ParentingGpsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (fragment.cwMapView.isMapEnabled()) {
            fragment.baiduMap.hideInfoWindow();
        }
    }
}
