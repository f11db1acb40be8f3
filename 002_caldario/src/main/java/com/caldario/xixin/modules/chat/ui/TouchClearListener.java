/*
 * On each touch-down, enters search mode once both the place list and its adapter exist. It
 * returns false so the view keeps its normal touch handling.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchClearListener implements View.OnTouchListener {

	final MyLocationActivity activity;
	
	TouchClearListener(MyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.poiList == null | activity.poiAdapter == null) {
				return false;
			}
			activity.enterSearchMode();
		}

		return false;
		
	}

}
