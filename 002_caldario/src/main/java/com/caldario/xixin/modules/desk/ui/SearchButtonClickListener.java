/*
 * Search button handler that runs a POI city search for the trimmed address text with an empty
 * city, starting at page 0.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

class SearchButtonClickListener implements View.OnClickListener {
    final ParentingGpsSafeSpaceActivity activity;
    SearchButtonClickListener(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.poiSearch.searchInCity(new PoiCitySearchOption()
                .city("")
                .keyword(activity.addressInput.getText().toString().trim())
                .pageNum(0));
    }
}
