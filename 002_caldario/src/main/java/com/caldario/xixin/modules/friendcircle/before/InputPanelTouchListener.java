/*
 * Hides the face widget when the input panel is touched, if it is showing. Returning false leaves
 * the touch unconsumed.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.MotionEvent;
import android.view.View;

class InputPanelTouchListener implements View.OnTouchListener {

	final WriteShuoShuoActivity activity;

	InputPanelTouchListener(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.faceWidget.isShowing()) {
			activity.faceWidget.hide();
		}
		return false;
	}
}
