/*
 * Tracks the search container's slide-up animation, holding isMoving true while it runs. At the
 * end it marks the container moved up and leaves it raised, then reports stopped(true).
 */
package com.caldario.xixinbase.ui;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.caldario.libs.utils.Logger;

 class  SearchSlideUpAnimationListener implements Animation.AnimationListener{
	final BaseSearchActivity activity;
	SearchSlideUpAnimationListener(BaseSearchActivity a){
		activity=a;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		Logger.debug("dev", "isMoving");
		activity.isMoving = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		return;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.isMoving = false;
		activity.hasMovedUp = true;
		activity.mContainer.clearAnimation();
		// Requires the container's layout params to be margin params, or this cast throws.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) activity.mContainer.getLayoutParams();
		// A view animation does not move the layout, so the top margin holds the raised position;
		// for example, translate 120 gives topMargin -120.
		lp.topMargin = -activity.translate;
		activity.mContainer.setLayoutParams(lp);
		activity.stopped(true);
	}
}
