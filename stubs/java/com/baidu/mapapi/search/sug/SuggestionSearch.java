package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceStore;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

/**
 * Stand-in for Baidu's suggestion search (the SDK can't be had): the places of PlaceStore whose
 * names contain the keyword, those of the given city first.
 */
public class SuggestionSearch {
	private OnGetSuggestionResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		final SuggestionResult result = new SuggestionResult();
		result.suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
		for (int pass = 0; pass < 2; pass++)
			for (PoiInfo p : PlaceStore.all()) {
				boolean inCity = option.city != null && option.city.equals(p.city);
				if ((pass == 0) != inCity || p.name == null || option.keyword == null || !p.name.contains(option.keyword))
					continue;
				SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
				info.key = p.name;
				info.city = p.city;
				info.district = p.address;
				info.pt = p.location;
				result.suggestions.add(info);
			}
		if (result.suggestions.isEmpty())
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		handler.post(() -> {
			if (listener != null)
				listener.onGetSuggestionResult(result);
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
