package com.caldario.mobilepay.ui;

import com.caldario.mobilepay.i.GoBackListener;

/**
 * Back from the result page hands the pay result to the caller, as the back key does.
 */
class StatusGoBackListener implements GoBackListener {
	final PayStatusActivity activity;

	StatusGoBackListener(PayStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGoBack() {
		activity.setResult();
	}
}
