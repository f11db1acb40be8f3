package com.caldario.xixin.modules.chat.ui;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Hands the reverse-geocoding result of the map center to the pending callback: an address with
 * its nearby places, or a failure.
 */
final class GeoCodeResultListener implements OnGetGeoCoderResultListener {
	final MyLocationActivity activity;
	final GeoCodeListener callback;

	GeoCodeResultListener(MyLocationActivity activity, GeoCodeListener callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			callback.onGeoCodeFailed();
		} else {
			callback.onGeoCodeResult(result);
		}
	}
}
