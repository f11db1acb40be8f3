package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceStore;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu's geocoder (the SDK can't be had): a point is named after the nearest place
 * of PlaceStore within 2 km (its address; the places within 1 km as the POI list).
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		List<PoiInfo> near = new ArrayList<PoiInfo>();
		for (PoiInfo p : PlaceStore.all())
			if (p.location != null && option.location != null
					&& DistanceUtil.getDistance(p.location, option.location) <= 2000)
				near.add(p);
		Collections.sort(near, (a, b) -> Double.compare(DistanceUtil.getDistance(a.location, option.location),
				DistanceUtil.getDistance(b.location, option.location)));
		if (near.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.address = near.get(0).address;
			result.businessCircle = near.get(0).name;
			result.poiList = new ArrayList<PoiInfo>();
			for (PoiInfo p : near)
				if (DistanceUtil.getDistance(p.location, option.location) <= 1000)
					result.poiList.add(p);
		}
		handler.post(() -> {
			if (listener != null)
				listener.onGetReverseGeoCodeResult(result);
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
