/*
 * Shows the fragment's info window for the tapped foot-mark marker and returns true, which
 * consumes the tap.
 */
package com.caldario.xixin.modules.desk.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final ParentingGpsMapFragment fragment;

    MarkerClickListener(ParentingGpsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        fragment.showInfoWindow(marker);
        return true;
    }
}
