/*
 * Feeds every touch on the title bar to a GestureDetector and returns true, which keeps the whole
 * touch sequence coming so the detector can recognise double taps.
 */
package com.caldario.xixinbase.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TitleBarTouchListener implements View.OnTouchListener {
	final TitleBar titleBar;
	final GestureDetector detector;

	TitleBarTouchListener(TitleBar titleBar,
			GestureDetector detector) {
		this.titleBar = titleBar;
		this.detector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.detector.onTouchEvent(event);
		return true;
	}
}
