package com.caldario.xixin.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

public class ParentingLocationListener implements BDLocationListener {

	/**
	 * Holds the service so each fix can read and update its zones, counter and last-known
	 * locations.
	 */
	public ParentingLocationListener(ParentingService parentingService) {
		this.parentingService = parentingService;
	}

	final ParentingService parentingService;

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// Every non-null fix is checked against every zone, before and regardless of the
			// ten-fix throttle below.
			for (ZoneState zone : parentingService.notifications) {
				ParentingService.executor.execute(new SafeZoneCheckThread(parentingService, zone, location));
			}
			// only every tenth fix is processed further
			if (parentingService.locationCount == 10) {
				// Reset before the increment below, so the counter is 1 after this and the next
				// pass comes ten fixes later.
				parentingService.locationCount = 0;
				// Until both locations are known, seed them with this fix and reverse geocode it
				// with event 0 and no child or phone. After that, onLocationChanged handles the
				// fix.
				if (parentingService.currentLocation == null || parentingService.lastUploadedLocation == null) {
					parentingService.currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
					parentingService.lastUploadedLocation = new LatLng(location.getLatitude(), location.getLongitude());
					parentingService.reverseGeocode(parentingService.lastUploadedLocation, 0, null, null);
				} else {
					parentingService.onLocationChanged(location);
				}
			}
			parentingService.locationCount++;
		}
	}

}
