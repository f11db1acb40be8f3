/*
 * Handles a tap on a place row. In search mode it leaves search mode and reverse-geocodes the
 * chosen place, which rebuilds the list around it. Otherwise it moves the check mark to the tapped
 * row and marks that point on the map.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

class PoiItemClickListener implements AdapterView.OnItemClickListener {

	final MyLocationActivity activity;
	
	PoiItemClickListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		long updateTime = System.currentTimeMillis();

		// Taps within 1000 ms of the last accepted tap are dropped; for example, taps at 0 ms and
		// 800 ms handle only the first.
		if (updateTime - activity.lastUpdateTime < 1000)
			return;

		activity.lastUpdateTime = updateTime;

		// Stops MapStatusListener from starting its own geocode when the map moves next.
		activity.firstLocation = false;

		PoiInfo poiInfo = activity.poiList.get(position);

		if (activity.isSearchMode) {

			if (poiInfo == null || poiInfo.location == null)
				return;

			activity.exitSearchMode();

			// A null name or address becomes "", so the later "[位置]" prefix does not produce the
			// text "null".
			if (poiInfo.name == null || "".equals(poiInfo.name)) {
				poiInfo.name = "";
			}

			if (poiInfo.address == null || "".equals(poiInfo.address)) {
				poiInfo.address = "";
			}

			activity.targetLatLng = poiInfo.location;
			activity.reverseGeoCode(activity.targetLatLng,
					poiInfo.name, poiInfo.address);
			activity.showProgressDialog("定位中...");

		} else {

			activity.selectedIndex = position;
			activity.poiAdapter.notifyDataSetChanged();

			activity.targetLatLng = new LatLng(poiInfo.location.latitude,
					poiInfo.location.longitude);

			activity.addMarker(activity.targetLatLng);

		}
		
	}

}
