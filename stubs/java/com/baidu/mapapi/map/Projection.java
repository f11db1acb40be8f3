package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK: screen points to map points and back, in Web Mercator at the
 * map's zoom, with the map's target at the view's centre.
 */
public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double scale() {
		return 256 * Math.pow(2, map.status.zoom) / 360.0;
	}

	private static double mercY(double lat) {
		double s = Math.sin(Math.toRadians(lat));
		return Math.toDegrees(0.5 * Math.log((1 + s) / (1 - s)));
	}

	private static double latOf(double y) {
		return Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(y))) - Math.PI / 2);
	}

	public Point toScreenLocation(LatLng point) {
		LatLng c = map.status.target;
		double k = scale();
		int x = (int) Math.round(map.width() / 2.0 + (point.longitude - c.longitude) * k);
		int y = (int) Math.round(map.height() / 2.0 - (mercY(point.latitude) - mercY(c.latitude)) * k);
		return new Point(x, y);
	}

	public LatLng fromScreenLocation(Point point) {
		LatLng c = map.status.target;
		double k = scale();
		double lng = c.longitude + (point.x - map.width() / 2.0) / k;
		double lat = latOf(mercY(c.latitude) - (point.y - map.height() / 2.0) / k);
		return new LatLng(lat, lng);
	}
}
