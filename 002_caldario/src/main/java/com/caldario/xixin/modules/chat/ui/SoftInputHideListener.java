/*
 * Hides the soft keyboard on any touch, returning false so the touched view still handles the
 * event.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.MotionEvent;
import android.view.View;

class SoftInputHideListener implements View.OnTouchListener {

	final MyLocationActivity activity;

	SoftInputHideListener(MyLocationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideSoftInput(activity.poiListView);
		return false;
	}

}
