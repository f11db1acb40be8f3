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
    public boolean onPoiClick(int i) {
        // The default handling runs first. Index i is then looked up in getAllPoi() to open the
        // window, and returning true consumes the tap.
        super.onPoiClick(i);

        PoiInfo info = getPoiResult().getAllPoi().get(i);
        activity.showSafeSpaceWindow(null, null, info);
        return true;
    }
}
