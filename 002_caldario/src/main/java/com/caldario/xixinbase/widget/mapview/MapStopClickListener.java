/*
 * A click listener that calls zoomOut on the map view it was created with.
 */
package com.caldario.xixinbase.widget.mapview;

import android.view.View;

class MapStopClickListener implements View.OnClickListener {

    final CWMapView mapView;

    MapStopClickListener(CWMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        mapView.zoomOut();
    }
}
