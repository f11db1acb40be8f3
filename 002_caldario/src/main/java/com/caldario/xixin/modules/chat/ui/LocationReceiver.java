/*
 * Takes a device location fix, shows it on the map through updateMyLocation, then reverse-geocodes
 * the same coordinates with an empty name and the fix's address. A null fix is ignored.
 */
package com.caldario.xixin.modules.chat.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.caldario.libs.utils.Logger;

class LocationReceiver implements BDLocationListener {

	final MyLocationActivity activity;
	
	LocationReceiver(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			Logger.debug("location", location.toString());

			activity.firstLocation = false;
			activity.updateMyLocation(location);
			
			// A missing address becomes an empty string, so null is not passed on to
			// reverseGeoCode.
			if (location.getAddrStr() == null) {
				location.setAddrStr("");
			}

			activity.firstLocation = false;
			activity.targetLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			activity.reverseGeoCode(activity.targetLatLng, "",
					location.getAddrStr());
		}
	}

}
