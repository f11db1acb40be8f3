package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PlaceStore;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Baidu place search (the SDK can't be had): searches PlaceStore by keyword (in
 * the name or address), in a city or within a radius, a page at a time; the listener hears the
 * result on the main thread.
 */
public class PoiSearch {
	private OnGetPoiSearchResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	private static boolean matches(PoiInfo p, String keyword) {
		return keyword == null || keyword.isEmpty() || (p.name != null && p.name.contains(keyword))
				|| (p.address != null && p.address.contains(keyword));
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> inCity = new ArrayList<PoiInfo>();
		Map<String, Integer> otherCities = new LinkedHashMap<String, Integer>();
		for (PoiInfo p : PlaceStore.all()) {
			if (!matches(p, option.keyword))
				continue;
			if (option.city == null || option.city.equals(p.city))
				inCity.add(p);
			else if (p.city != null)
				otherCities.put(p.city, otherCities.getOrDefault(p.city, 0) + 1);
		}
		PoiResult result = page(inCity, option.pageNum, option.pageCapacity);
		if (inCity.isEmpty() && !otherCities.isEmpty()) {
			result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
			result.suggestCities = new ArrayList<CityInfo>();
			for (Map.Entry<String, Integer> e : otherCities.entrySet()) {
				CityInfo c = new CityInfo();
				c.city = e.getKey();
				c.num = e.getValue();
				result.suggestCities.add(c);
			}
		}
		deliver(result);
		return true;
	}

	public boolean searchNearby(final PoiNearbySearchOption option) {
		List<PoiInfo> near = new ArrayList<PoiInfo>();
		for (PoiInfo p : PlaceStore.all())
			if (matches(p, option.keyword) && p.location != null && option.location != null
					&& DistanceUtil.getDistance(p.location, option.location) <= option.radius)
				near.add(p);
		if (option.sortType == PoiSortType.distance_from_near_to_far)
			Collections.sort(near, (a, b) -> Double.compare(DistanceUtil.getDistance(a.location, option.location),
					DistanceUtil.getDistance(b.location, option.location)));
		deliver(page(near, option.pageNum, option.pageCapacity));
		return true;
	}

	private static PoiResult page(List<PoiInfo> all, int pageNum, int capacity) {
		PoiResult result = new PoiResult();
		int size = Math.max(1, capacity);
		int from = Math.min(all.size(), pageNum * size);
		result.pois = new ArrayList<PoiInfo>(all.subList(from, Math.min(all.size(), from + size)));
		if (result.pois.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			result.pois = null;
		}
		return result;
	}

	private void deliver(final PoiResult result) {
		handler.post(() -> {
			if (listener != null)
				listener.onGetPoiResult(result);
		});
	}

	public void destroy() {
		listener = null;
	}
}
