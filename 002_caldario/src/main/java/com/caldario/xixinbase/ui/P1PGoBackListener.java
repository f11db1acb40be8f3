package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.listener.OnBackListener;

/** The title bar's back: asks first while a recording runs or waits to be sent. */
class P1PGoBackListener implements OnBackListener {
	final P1PActivity activity;

	P1PGoBackListener(P1PActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goBack() {
		activity.handleBack(false);
	}
}
