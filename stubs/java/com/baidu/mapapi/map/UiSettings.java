package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK: the map's gesture and control switches. */
public class UiSettings {
	boolean compassEnabled = true;
	boolean overlookingGesturesEnabled = true;
	boolean zoomGesturesEnabled = true;
	boolean rotateGesturesEnabled = true;

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}
}
