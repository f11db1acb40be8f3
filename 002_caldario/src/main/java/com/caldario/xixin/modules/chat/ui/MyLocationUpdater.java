/*
 * Posted task that shows a point as the my-location dot and animates the camera to it, using the
 * LocationInfo scale as the zoom. It does nothing until the map has finished loading.
 */
package com.caldario.xixin.modules.chat.ui;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.caldario.xixinbase.modules.chat.bean.LocationInfo;

class MyLocationUpdater implements Runnable {

	final MyLocationActivity activity;
	final LatLng latLng;
	final LocationInfo info;

	MyLocationUpdater(MyLocationActivity activity, LatLng sll, LocationInfo info) {
		this.activity = activity;
		this.latLng = sll;
		this.info = info;
	}

	@Override
	public void run() {

		if (activity.mapView.isMapLoaded()) {
			activity.baiduMap.setMyLocationEnabled(true);
			// Accuracy and direction are fixed at zero, so only the position comes from latLng.
			MyLocationData locData = new MyLocationData.Builder().accuracy(0)
					.direction(0).latitude(latLng.latitude)
					.longitude(latLng.longitude).build();
			activity.baiduMap.setMyLocationData(locData);
			// NORMAL mode with a null icon, passed through as built.
			MyLocationConfiguration config = new MyLocationConfiguration(
					LocationMode.NORMAL, true, null);
			activity.baiduMap.setMyLocationConfigeration(config);
			
			// The zoom level comes from getScale on the LocationInfo given at construction.
			MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(latLng, info.getScale());
			activity.baiduMap.animateMapStatus(status);
		}
		
	}

}
