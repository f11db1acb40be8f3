/*
 * When the keyboard's search action fires, clears the place list and starts a nearby search for
 * the trimmed input text. The search is sorted nearest first, uses radius 5000 around targetLatLng
 * when one is set, and asks for page 0 with up to 50 hits.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSortType;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final MyLocationActivity activity;
	
	SearchEditorActionListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Returns true only for the search action, so other editor actions keep their default
		// handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (activity.poiList != null)
				activity.poiList.clear();
			PoiNearbySearchOption pnso = new PoiNearbySearchOption();
			pnso.keyword(activity.addressInput.getText().toString().trim());
			if (activity.targetLatLng != null)
				pnso.location(activity.targetLatLng);
			pnso.sortType(PoiSortType.distance_from_near_to_far);
			pnso.radius(5000);
			pnso.pageNum(0);
			pnso.pageCapacity(50);
			activity.poiSearch.searchNearby(pnso);
			
			return true;
		}

		return false;

	}

}
