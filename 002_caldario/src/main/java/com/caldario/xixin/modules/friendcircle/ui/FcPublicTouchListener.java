/*
 * Hides the face widget on any touch while it is visible.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.MotionEvent;
import android.view.View;

class FcPublicTouchListener implements android.view.View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.faceWidget.isVisible())
			activity.faceWidget.hide();
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}

	FcPublicTouchListener(FCPublicActivity activity) {
		this.activity = activity;
	}

	final FCPublicActivity activity;
}
