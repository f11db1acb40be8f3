/*
 * A click listener that calls zoomIn on the map view it was created with.
 */
package com.caldario.xixinbase.widget.mapview;

import android.view.View;

class MapRecenterClickListener implements View.OnClickListener {

    final CWMapView mapView;

    MapRecenterClickListener(CWMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        mapView.zoomIn();
    }

}
