/*
 * Suggestion list handler that turns the tapped suggestion into a POI search, scoped to the
 * suggestion's city when it has one.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.sug.SuggestionResult;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final ParentingGpsSafeSpaceActivity activity;

    SuggestionItemClickListener(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes both suggestions and suggestionAdapter, so they must hold the same
        // items in the same order.
        SuggestionResult.SuggestionInfo searchItem = activity.suggestions.get(position);
        // A null city is replaced by an empty string before the search option is built.
        String region = "";
        if (searchItem.city != null) {
            region = searchItem.city;
        }
        // The keyword comes from the adapter's text at that position, not from the suggestion
        // object.
        activity.poiSearch.searchInCity((new PoiCitySearchOption())
                    .city(region)
                    .keyword(activity.suggestionAdapter.getItem(position))
                    .pageNum(0));
    }
}
