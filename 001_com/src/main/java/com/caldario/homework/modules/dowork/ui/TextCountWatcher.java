package com.caldario.homework.modules.dowork.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "typed/1000" counter under the text answer current.
 */
class TextCountWatcher implements TextWatcher {

    final SubmitTextWorkActivity activity;

    TextCountWatcher(SubmitTextWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.countView.setText(s.length() + "/" + 1000);
    }
}
