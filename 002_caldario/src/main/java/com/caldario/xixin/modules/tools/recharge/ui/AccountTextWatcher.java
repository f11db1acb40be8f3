package com.caldario.xixin.modules.tools.recharge.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing an account clears the account's error.
 */
class AccountTextWatcher implements TextWatcher {
	final RechargeCenterActivity activity;

	AccountTextWatcher(RechargeCenterActivity activity) {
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
		activity.accountEdit.setError(null);
	}
}
