package com.caldario.xixin.service;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;

/**
 * One check of one zone against one fix. The service's executor runs it.
 */
class SafeZoneCheckThread extends Thread {

	public SafeZoneCheckThread(ParentingService parentingService, ZoneState zone, BDLocation location) {
		super();
		this.parentingService = parentingService;
		this.zone = zone;
		this.location = location;
	}

	final ParentingService parentingService;
	private ZoneState zone;
	private BDLocation location;

	@Override
	public void run() {
		LatLng center = new LatLng(zone.zoneInfo.getLatitude(), zone.zoneInfo.getLongitude());
		LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
		// zone.status is 1 inside and -1 outside. An event fires only when the status flips, so
		// further fixes on the same side send nothing.
		if (DistanceUtil.getDistance(center, point) <= zone.zoneInfo.getDistance()) {
			if (zone.status != 1) {
				zone.status = 1;
				Logger.debug("se7en", "进入安全范围");
				// Event code 1 means entering and 2 means leaving. The stored preference keeps the
				// same 1/-1 sense as zone.status.
				notifyZoneEvent(point, zone.zoneInfo.getUserId(), 1);
				StorageUtils.setIntPref(parentingService.user.getUserId() + zone.zoneInfo.getUserId()
						+ "ActionInfoTask", 1);
			}
		} else {
			if (DistanceUtil.getDistance(center, point) > zone.zoneInfo.getDistance()) {
				if (zone.status != -1) {
					zone.status = -1;
					Logger.debug("se7en", "超出安全范围");
					notifyZoneEvent(point, zone.zoneInfo.getUserId(), 2);
					StorageUtils.setIntPref(parentingService.user.getUserId() + zone.zoneInfo.getUserId()
							+ "ActionInfoTask", -1);
				}
			}
		}
	}

	/**
	 * Sends the event through reverse geocoding with the child id as a string and the user's
	 * phone. Nothing is sent when the service has no user.
	 */
	private void notifyZoneEvent(LatLng point, long childId, int zoneEvent) {
		if (parentingService.user != null) {
			parentingService.reverseGeocode(point, zoneEvent, childId + "", parentingService.user.getPhone());
		}
	}
}
