/*
 * Posted 200 ms after a focus result; it stops the focus indicator's animation and hides it.
 */
package com.caldario.zuoyelib.widget;

import android.view.View;

class FocusIndicatorHider implements Runnable
{
	final CameraAutoFocusCallback callback;
	
	FocusIndicatorHider(CameraAutoFocusCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.preview.focusView.clearAnimation();
		callback.preview.focusView.setVisibility(View.GONE);
	}
}
