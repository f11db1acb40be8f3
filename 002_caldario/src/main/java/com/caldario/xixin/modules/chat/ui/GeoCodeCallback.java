/*
 * Receives the outcome of a reverse-geocode request for one point on the location screen. On
 * success it animates the centre marker and passes the result to the activity to build the place
 * list. On failure outside search mode, it builds a one-entry list from the name and address it
 * was created with.
 */
package com.caldario.xixin.modules.chat.ui;

import java.util.ArrayList;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCodeCallback implements GeoCodeListener{

	final MyLocationActivity activity;
	final LatLng latLng;
	final String name;
	final String address;
	
	GeoCodeCallback(MyLocationActivity activity, LatLng latLng, String name, String address) {
		this.activity = activity;
		this.latLng = latLng;
		this.name = name;
		this.address = address;
	}
	
	@Override
	public void onGeoCodeResult(ReverseGeoCodeResult result) {
		
		activity.playCenterFlagAnimation();
		
		activity.showPoiList(latLng, name, address, result);
		
	}

	@Override
	public void onGeoCodeFailed() {
		
		activity.dismissProgressDialog();
		
		// In search mode the list holds search hits, so it is left untouched.
		if (!activity.isSearchMode) {

			if (activity.poiList != null)
				activity.poiList.clear();
			else
				activity.poiList = new ArrayList<PoiInfo>();
			activity.selectedIndex = 0;

			PoiInfo poiInfo = new PoiInfo();
			poiInfo.name = "[位置]" + name;
			poiInfo.address = address;
			poiInfo.location = latLng;
			activity.poiList.add(poiInfo);

			activity.poiAdapter = new PoiAdapter(activity);
			activity.poiListView.setAdapter(activity.poiAdapter);

			if (latLng != null) {
				// Clearing firstLocation makes MapStatusListener skip the geocode that this camera
				// move would otherwise start.
				activity.firstLocation = false;
				activity.mapView.moveTo(latLng, false);
			}
		}
		
	}

}
