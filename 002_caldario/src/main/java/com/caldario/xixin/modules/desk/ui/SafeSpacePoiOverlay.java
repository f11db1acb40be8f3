package com.caldario.xixin.modules.desk.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;

class SafeSpacePoiOverlay extends PoiOverlay {
    final ParentingGpsSafeSpaceActivity activity;
    public SafeSpacePoiOverlay(ParentingGpsSafeSpaceActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }

    @Override
    public boolean onPoiClick(int index) {
        // The default handling runs first. The index is then looked up in getAllPoi() to open the
        // window, and returning true consumes the tap.
        super.onPoiClick(index);

        PoiInfo info = getPoiResult().getAllPoi().get(index);
        activity.showSafeSpaceWindow(null, null, info);
        return true;
    }
}
