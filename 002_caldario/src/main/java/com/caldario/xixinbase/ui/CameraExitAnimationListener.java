package com.caldario.xixinbase.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the flash picker once its exit animation ends.
 */
class CameraExitAnimationListener implements Animation.AnimationListener {
	final CameraActivity activity;

	CameraExitAnimationListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.flashlightContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
