/*
 * Handles an autofocus result. Success sets the preview's focusing flag and plays the success
 * sound; failure plays the other sound. Both cases show the same indicator background, and
 * FocusIndicatorHider hides it 200 ms later.
 */
package com.caldario.zuoyelib.widget;

import android.hardware.Camera;
import android.os.Handler;

import com.caldario.zuoyelib.DrawableRes;

class CameraAutoFocusCallback implements Camera.AutoFocusCallback
{
	final ToucheFocusCameraPreview preview;

	CameraAutoFocusCallback(ToucheFocusCameraPreview preview) {
		this.preview = preview;
	};
	
	@Override
	public void onAutoFocus(boolean success, Camera camera)
	{
		if (success)// 聚焦成功
		{
			preview.focusing = true;
			preview.playFocusSound(true);
			preview.focusView.setBackgroundResource(DrawableRes.duijiao1);
		} 
		else {
			preview.playFocusSound(false);
			preview.focusView.setBackgroundResource(DrawableRes.duijiao1);
		}
		new Handler().postDelayed(new FocusIndicatorHider(this), 200);
	}
}
