/*
 * Tapping the main GPS map puts the child grid back in expanded mode if it was collapsed for
 * unbinding, then redraws the grid. POI taps return false and are not handled.
 */
package com.caldario.xixin.modules.desk.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class GpsMapClickListener implements BaiduMap.OnMapClickListener {
    final ParentingGpsMainActivity activity;

    GpsMapClickListener(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (!activity.isExpanded) {
            activity.isExpanded = true;
            activity.childAdapter.notifyDataSetChanged();
        }
    }
}
