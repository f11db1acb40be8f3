package com.caldario.xixin.modules.tools.recharge.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing an amount clears the amount's error; a leading 0 is dropped, so the amount is a whole
 * number of 元.
 */
class AmountTextWatcher implements TextWatcher {
	final RechargeCenterActivity activity;

	AmountTextWatcher(RechargeCenterActivity activity) {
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
		activity.customMoneyEdit.setError(null);
		if (s.length() > 0 && s.charAt(0) == '0') {
			s.delete(0, 1);
		}
	}
}
