package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK: something drawn on the map. */
public class Overlay {
	BaiduMap map;

	public void remove() {
		if (map != null)
			map.overlays.remove(this);
		map = null;
	}
}
