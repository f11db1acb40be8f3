/*
 * Reverse-geocodes the map centre whenever a pan or zoom finishes, unless the code that moved the
 * camera cleared firstLocation first.
 */
package com.caldario.xixin.modules.chat.ui;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements OnMapStatusChangeListener {

	final MyLocationActivity activity;
	
	MapStatusListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {

		if (activity.firstLocation) {
			activity.targetLatLng = status.target;
			activity.reverseGeoCode(activity.targetLatLng, "", "");
		}
		// The flag is reset after every finish, so clearing it suppresses only the next finished
		// move.
		activity.firstLocation = true;
		
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

}
