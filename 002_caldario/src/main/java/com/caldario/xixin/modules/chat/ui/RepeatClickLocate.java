/*
 * Repeat-guarded click that asks the location client for a fresh fix and shows a "定位中..." progress
 * dialog, which the geocode callbacks that follow dismiss.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class RepeatClickLocate extends RepeatSafeClickListener {

	final MyLocationActivity activity;
	
	RepeatClickLocate(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.locationClient.requestLocation();
		activity.showProgressDialog("定位中...");
	}

}
