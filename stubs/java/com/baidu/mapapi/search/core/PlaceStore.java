package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in search SDK's data (the real one asks Baidu's servers): the places that searches,
 * suggestions and reverse geocoding answer from. Starts and tests fill it.
 */
public class PlaceStore {
	private static final List<PoiInfo> places = new ArrayList<PoiInfo>();

	public static synchronized void add(PoiInfo place) {
		places.add(place);
	}

	public static synchronized List<PoiInfo> all() {
		return new ArrayList<PoiInfo>(places);
	}
}
