package com.baidu.mapapi.map;

import android.os.Bundle;

/** Stand-in for the Baidu map SDK: something drawn on the map. */
public class Overlay {
	BaiduMap map;
	Bundle extraInfo;

	public void remove() {
		if (map != null)
			map.overlays.remove(this);
		map = null;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}
}
