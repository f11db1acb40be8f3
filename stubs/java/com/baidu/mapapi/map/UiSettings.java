package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK: the map's gesture and control switches. */
public class UiSettings {
	boolean compassEnabled = true;
	boolean overlookingGesturesEnabled = true;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}
}
