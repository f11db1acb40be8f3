package com.caldario.xixin.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the guide pager handle its own swipes.
 */
class GuideTouchListener implements View.OnTouchListener {
	final GuideActivity activity;

	GuideTouchListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
