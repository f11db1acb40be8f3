/*
 * Posted task that asks the activity's geocoder to reverse-geocode one point and then clears all
 * overlays from the map. The geocode answer arrives asynchronously.
 */
package com.caldario.xixin.modules.chat.ui;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapReverseGeoRunnable implements Runnable {

	final MyLocationActivity activity;
	final LatLng latLng;

	MapReverseGeoRunnable(MyLocationActivity activity, LatLng latLng) {
		this.activity = activity;
		this.latLng = latLng;
	}

	@Override
	public void run() {
		
		activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		activity.baiduMap.clear();
		
	}

}
