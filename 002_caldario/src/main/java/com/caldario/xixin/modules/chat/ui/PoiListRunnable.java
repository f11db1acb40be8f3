/*
 * Posted task that turns a reverse-geocode result into the place list: first an entry for the
 * geocoded point itself, then nearby places from the result. It resets the selection to that first
 * entry, attaches a fresh adapter and moves the map there without starting another geocode. In
 * search mode, or with a null result, it only closes the progress dialog.
 */
package com.caldario.xixin.modules.chat.ui;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;

class PoiListRunnable implements Runnable {

	final MyLocationActivity activity;
	final ReverseGeoCodeResult result;
	final String name;
	final String address;
	final LatLng latLng;

	PoiListRunnable(MyLocationActivity activity, ReverseGeoCodeResult result,
			String name, String address, LatLng latLng) {
		this.activity = activity;
		this.result = result;
		this.name = name;
		this.address = address;
		this.latLng = latLng;
	}

	@Override
	public void run() {

		activity.dismissProgressDialog();

		if (result != null && !activity.isSearchMode) {

			if (activity.poiList != null)
				activity.poiList.clear();
			activity.selectedIndex = 0;

			@SuppressWarnings("unchecked")
			ArrayList<PoiInfo> poiList = (ArrayList<PoiInfo>) result
					.getPoiList();
			// A missing or empty nearby list becomes empty, so the list then holds only the
			// point's own entry.
			if (poiList == null || poiList.size() == 0) {
				poiList = new ArrayList<PoiInfo>();
			}

			PoiInfo poiInfo = new PoiInfo();
			poiInfo.name = "[位置]" + name;

			// The address falls back in order: result address, then business circle, then the
			// address the request was made with. For example, an empty address with business
			// circle "X" gives "X".
			if (result.getAddress() != null
					&& !"".equals(result.getAddress())) {
				poiInfo.address = result.getAddress();
			} else if (result.getBusinessCircle() != null
					&& !"".equals(result.getBusinessCircle())) {
				poiInfo.address = result.getBusinessCircle();
			} else
				poiInfo.address = address;

			poiInfo.location = latLng;
			activity.poiList.add(poiInfo);
			activity.poiList.addAll(poiList);

			activity.poiAdapter = new PoiAdapter(activity);
			activity.poiListView.setAdapter(activity.poiAdapter);

			if (latLng != null) {
				activity.firstLocation = false;
				activity.mapView.moveTo(latLng, false);
			}
		}

	}

}
