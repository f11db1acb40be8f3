/*
 * Hides the preview's focus indicator by clearing any running animation on focusView and setting
 * it GONE; FocusCameraCallback posts it after each autofocus result.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

class ClearFocusRunnable implements Runnable {
	final FocusCameraCallback owner;

	ClearFocusRunnable(FocusCameraCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.preview.focusView.clearAnimation();
		this.owner.preview.focusView.setVisibility(View.GONE);
	}
}
