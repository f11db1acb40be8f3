package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK: a change of the map's status. */
public class MapStatusUpdate {
	final LatLng target;
	final Float zoom;
	final float zoomBy;

	MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	MapStatus apply(MapStatus status) {
		float z = zoom != null ? zoom : status.zoom + zoomBy;
		return new MapStatus(target != null ? target : status.target, Math.max(3, Math.min(21, z)));
	}
}
