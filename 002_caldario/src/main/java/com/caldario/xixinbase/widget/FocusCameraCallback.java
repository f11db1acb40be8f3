/*
 * Receives the camera's autofocus result for ToucheFocusCameraPreview. Success also marks the
 * preview autoFocused; both outcomes report through onFocusResult and set the same focus drawable.
 * Then, 200 ms later, ClearFocusRunnable hides the indicator.
 */
package com.caldario.xixinbase.widget;

import android.hardware.Camera;
import android.os.Handler;

import com.caldario.xixinbase.DrawableIds;

class FocusCameraCallback implements Camera.AutoFocusCallback {
	final ToucheFocusCameraPreview preview;

	FocusCameraCallback(ToucheFocusCameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			this.preview.autoFocused = true;
			this.preview.onFocusResult(true);
			this.preview.focusView.setBackgroundResource(DrawableIds.duijiao1);
		} else {
			this.preview.onFocusResult(false);
			this.preview.focusView.setBackgroundResource(DrawableIds.duijiao1);
		}
		// The Handler binds to the looper of the thread delivering this callback.
		new Handler().postDelayed(new ClearFocusRunnable(this), 200L);
	}
}
