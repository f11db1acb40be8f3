/*
 * On click, marks a locate request as pending on the map view, then asks it to start locating.
 */
package com.caldario.xixinbase.widget.mapview;

import android.view.View;

class MapStartClickListener implements View.OnClickListener {

    final CWMapView mapView;

    MapStartClickListener(CWMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        mapView.pendingLocate = true;
        mapView.startLocate();
    }
}
