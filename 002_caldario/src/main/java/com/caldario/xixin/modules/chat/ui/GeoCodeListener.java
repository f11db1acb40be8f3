/*
 * Callback contract for reverse geocoding, with one method for a result and one for failure.
 */
package com.caldario.xixin.modules.chat.ui;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

interface GeoCodeListener {
	
	public abstract void onGeoCodeResult(ReverseGeoCodeResult result);
	
	public abstract void onGeoCodeFailed();
	
}
