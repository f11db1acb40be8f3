package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/** The title bar's right button ("photograph"): back to the camera for a new background. */
class P1PRightBtnListener extends RepeatSafeClickListener {
	final P1PActivity activity;

	P1PRightBtnListener(P1PActivity activity) {
		super(1000);
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.handleBack(true);
	}
}
