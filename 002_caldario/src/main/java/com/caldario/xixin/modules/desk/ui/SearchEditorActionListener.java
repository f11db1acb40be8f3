/*
 * Keyboard action handler that runs the same POI search as the search button when the search
 * action is pressed.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ParentingGpsSafeSpaceActivity activity;
    SearchEditorActionListener(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.poiSearch.searchInCity(new PoiCitySearchOption()
                    .city("")
                    .keyword(activity.addressInput.getText().toString().trim())
                    .pageNum(0));
            // True consumes the search action; other actions return false and keep their default
            // handling.
            return true;
        }
        return false;
    }
}
