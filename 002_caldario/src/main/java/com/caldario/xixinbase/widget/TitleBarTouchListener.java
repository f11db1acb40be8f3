package com.caldario.xixinbase.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TitleBarTouchListener implements View.OnTouchListener {
	final TitleBar titleBar;
	final GestureDetector detector;

	TitleBarTouchListener(TitleBar paramTitleBar,
			GestureDetector paramGestureDetector) {
		this.titleBar = paramTitleBar;
		detector = paramGestureDetector;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// Every event goes to the gesture detector and is then consumed, so the title bar's own
		// touch handling never runs.
		this.detector.onTouchEvent(paramMotionEvent);
		return true;
	}
}
