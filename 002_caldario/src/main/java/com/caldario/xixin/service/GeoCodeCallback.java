package com.caldario.xixin.service;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Uploads one fix once its address is known, or with an empty address when none was found.
 */
class GeoCodeCallback {
	final ParentingService parentingService;
	final LatLng point;
	final int event;
	final String sendUserIds;
	final String phone;

	GeoCodeCallback(ParentingService parentingService, LatLng point, int event, String sendUserIds, String phone) {
		this.parentingService = parentingService;
		this.point = point;
		this.event = event;
		this.sendUserIds = sendUserIds;
		this.phone = phone;
	}

	void onResult(ReverseGeoCodeResult result) {
		parentingService.upload(point, result.getAddress(), event, sendUserIds, phone);
	}

	void onNoResult() {
		parentingService.upload(point, "", event, sendUserIds, phone);
	}
}
