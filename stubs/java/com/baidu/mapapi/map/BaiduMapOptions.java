package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK: options of a new MapView. */
public class BaiduMapOptions {
	boolean compassEnabled = true;
	boolean zoomControlsEnabled = true;

	public BaiduMapOptions compassEnabled(boolean enabled) {
		compassEnabled = enabled;
		return this;
	}

	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
		return this;
	}
}
