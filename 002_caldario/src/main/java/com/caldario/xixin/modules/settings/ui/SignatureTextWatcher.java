package com.caldario.xixin.modules.settings.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 60 characters are left; longer text is cut back to 60.
 */
class SignatureTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 60;
    final SignatureActivity activity;

    SignatureTextWatcher(SignatureActivity activity) {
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
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
        }
        activity.lengthText.setText((MAX_LENGTH - s.length()) + "");
    }
}
