/*
 * Handles the foot-mark list fetched for one child on the main GPS screen and stores it on the
 * ChildInfo. A null or empty list gives an error toast. Otherwise the first entry becomes the
 * current location: a label marker with the given bitmap is placed there, its popup is shown and
 * the map moves to it.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.bean.ChildInfo;
import com.caldario.xixinbase.modules.desk.bean.FootMarkInfo;

import java.util.ArrayList;

class FootMarkLoadCallback extends ResultCallback {
    final ParentingGpsMainActivity activity;
    final ChildInfo info;
    final Bitmap bitmap;

    FootMarkLoadCallback(ParentingGpsMainActivity activity, ChildInfo info, Bitmap bitmap) {
        this.activity = activity;
        this.info = info;
        this.bitmap = bitmap;
    }

    @Override
    public void success(Object obj) {
        @SuppressWarnings("unchecked")
        ArrayList<FootMarkInfo> footMarks = (ArrayList<FootMarkInfo>) obj;

        info.setFootMarks(footMarks);
        // A null list is stored on the child too, since the store happens before this check.
        if (footMarks == null || footMarks.size() == 0) {
            activity.showToastError("该用户还未上传任何足迹信息");
        } else {
            // Only entry 0 is drawn; later entries stay on the child but are not shown here.
            activity.currentLocation = new LatLng(
                    footMarks.get(0).getLatitude(), footMarks.get(0).getLongitude());
            Marker marker = activity.cwMapView.addLabelMarker(bitmap, activity.currentLocation);
            activity.showFootMarkPopup(marker, info);
            activity.cwMapView.moveToLatLng(activity.currentLocation, true);
        }
    }

    @Override
    public void failed(int resultCode) {
        // Failures are only logged; there is no toast and no map change.
        Logger.log("devlog", "" + resultCode);
    }
}
