/*
 * Reacts to the end of the gallery transition. After entering, it shows the owner's overlay again;
 * after leaving, it hides the container and posts a dismissal 10 ms later. Start and repeat are
 * ignored.
 */
package com.caldario.xixinbase.widget.gallery;

import android.view.View;
import android.view.animation.Animation;

class AnimationFinishListener implements Animation.AnimationListener {
	final GalleryPopupWindow owner;
	final boolean isEntering;
	
	AnimationFinishListener(GalleryPopupWindow owner, boolean isEntering) {
		this.owner = owner;
		this.isEntering = isEntering;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (isEntering) {
			if (owner.customView != null) {
				owner.customView.setVisibility(View.VISIBLE);
			}
		} else {
			owner.container.setVisibility(View.GONE);
			owner.dismissDelayed(10);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
