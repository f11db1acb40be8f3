package com.caldario.xixin.service;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Passes reverse geocoding outcomes to a GeoCodeCallback. Every reverse result ends in exactly one
 * callback call.
 */
class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
	final ParentingService parentingService;
	private GeoCodeCallback callback;

	public ReverseGeoCodeListener(ParentingService parentService, GeoCodeCallback callback) {
		this.parentingService = parentService;
		this.callback = callback;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result and any error code are treated alike: no result.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			this.callback.onNoResult();
			return;
		}
		this.callback.onResult(result);
	}

}
