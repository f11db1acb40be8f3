package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu SDK's POI overlay helper: one marker a place of a search result; a tap on
 * one calls onPoiClick(index).
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap map;
	private PoiResult result;
	private final List<Overlay> markers = new ArrayList<Overlay>();

	public PoiOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(PoiResult result) {
		this.result = result;
	}

	public PoiResult getPoiResult() {
		return result;
	}

	public void addToMap() {
		removeFromMap();
		if (result == null || result.getAllPoi() == null)
			return;
		for (PoiInfo p : result.getAllPoi())
			if (p.location != null)
				markers.add(map.addOverlay(new MarkerOptions().position(p.location).icon((BitmapDescriptor) null)));
	}

	public void removeFromMap() {
		for (Overlay o : markers)
			o.remove();
		markers.clear();
	}

	/** Centres the map on the places shown. */
	public void zoomToSpan() {
		if (markers.isEmpty())
			return;
		double lat = 0, lng = 0;
		for (Overlay o : markers) {
			lat += ((Marker) o).getPosition().latitude;
			lng += ((Marker) o).getPosition().longitude;
		}
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat / markers.size(), lng / markers.size())));
	}

	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		int index = markers.indexOf(marker);
		return index >= 0 && onPoiClick(index);
	}
}
