package com.baidu.mapapi.search.sug;

/** Stand-in for the Baidu search SDK. */
public interface OnGetSuggestionResultListener {
	void onGetSuggestionResult(SuggestionResult result);
}
