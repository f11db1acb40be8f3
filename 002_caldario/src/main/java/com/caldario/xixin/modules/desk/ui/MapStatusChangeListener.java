/*
 * Each time a pan or zoom of the map finishes, asks the main activity to show the foot-mark popup
 * again for the selected child, with a null marker. Start and in-progress events are ignored.
 */
package com.caldario.xixin.modules.desk.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final ParentingGpsMainActivity activity;

    MapStatusChangeListener(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        activity.showFootMarkPopup(null, activity.selectedChild);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }
}
