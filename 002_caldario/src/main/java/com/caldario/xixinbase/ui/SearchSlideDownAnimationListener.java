/*
 * Tracks the search container's slide-down animation. isMoving is set while it runs; at the end
 * the container is marked not moved up, its animation is cleared, the activity is reset and
 * stopped(false) is reported.
 */
package com.caldario.xixinbase.ui;

import android.view.animation.Animation;

 class  SearchSlideDownAnimationListener implements Animation.AnimationListener{
	final BaseSearchActivity activity;
	SearchSlideDownAnimationListener(BaseSearchActivity a){
		activity=a;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		activity.isMoving = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		return;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.isMoving = false;
		activity.hasMovedUp = false;
		activity.mContainer.clearAnimation();
		activity.reset();
		activity.stopped(false);
	}
}
