/*
 * Text watcher that requests address suggestions after each edit, with an empty city, using the
 * trimmed input as the keyword.
 */
package com.caldario.xixin.modules.desk.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class SuggestionTextWatcher implements TextWatcher {
    final ParentingGpsSafeSpaceActivity activity;
    SuggestionTextWatcher(ParentingGpsSafeSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only empty text is skipped; text of just spaces passes the check and is sent as an empty
        // keyword after trimming.
        if (editable.length() > 0) {
            activity.suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(editable.toString().trim())
                    .city(""));
        }
    }
}
