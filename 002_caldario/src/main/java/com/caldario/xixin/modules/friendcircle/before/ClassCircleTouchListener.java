/*
 * Collapses the adapter's stretch layout on any touch of the observed view. Returning false leaves
 * the touch unconsumed, so the view still handles it.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.MotionEvent;
import android.view.View;

class ClassCircleTouchListener implements View.OnTouchListener {

	final ClassCircleActivity activity;

	ClassCircleTouchListener(ClassCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		activity.adapter.hideStretchLayout();
		return false;
	}
}
