/*
 * Receives foot-mark query results and stores them in activity.footMarks. A null or empty result
 * shows the list fragment's no-data image, even in map mode. Otherwise the list fragment or the
 * map fragment gets the data, depending on isFootMarkMode. On failure a toast appears.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.bean.FootMarkInfo;

import java.util.ArrayList;

class ParentingGpsFootMarkTrackCallback extends ResultCallback {
    private final ParentingGpsFootMarkActivity activity;

    ParentingGpsFootMarkTrackCallback(ParentingGpsFootMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result) {
        // Unchecked cast; the result is expected to be a list of FootMarkInfo.
        activity.footMarks = (ArrayList<FootMarkInfo>) result;
        if (activity.footMarks == null || activity.footMarks.size() == 0) {
            ((ParentingGpsFootMarkFragment) activity.footMarkFragment).showNoData();
        } else {
            // Map mode also passes selectedChild and a starting index of 0.
            if (activity.isFootMarkMode) {
                ((ParentingGpsFootMarkFragment) activity.footMarkFragment).updateFootMarks(activity.footMarks);
            } else
                ((ParentingGpsMapFragment) activity.mapFragment).showFootMarks(activity.footMarks,
                        activity.selectedChild, 0);
        }
    }

    @Override
    public void failed(int errCode) {
        // The toast text means that loading foot marks failed.
        activity.showToastError("获取足迹失败");
    }
}
