/*
 * Runnable that hides the map's currently shown info window when it is run.
 */
package com.caldario.xixin.modules.desk.ui;

class HideInfoWindowTask implements Runnable {
    final ParentingGpsSafeSpaceActivity activity;
    HideInfoWindowTask(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.baiduMap.hideInfoWindow();
    }
}
