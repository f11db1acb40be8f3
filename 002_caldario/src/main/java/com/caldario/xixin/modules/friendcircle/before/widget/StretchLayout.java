/*
 * A LinearLayout that plays an optional animation whenever its visibility really changes. The
 * constructor reads two animation resource ids from the view's XML attributes and loads them once.
 * The overridden setVisibility starts the show animation on becoming VISIBLE, or the hide
 * animation for any other value, then applies the new visibility.
 */
package com.caldario.xixin.modules.friendcircle.before.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.caldario.ui.res.StyleableIds;

public class StretchLayout extends LinearLayout {

	private int showAnimationId;
	private int hideAnimationId;
	private Animation showAnimation;
	private Animation hideAnimation;

	public StretchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray tArray = context.obtainStyledAttributes(attrs, StyleableIds.stretch_layout);
		// Indexes 0 and 1 are positions within the StyleableIds.stretch_layout attribute array. -1
		// marks an attribute that was not set, so no animation is loaded for it.
		showAnimationId = tArray.getResourceId(0, -1);
		hideAnimationId = tArray.getResourceId(1, -1);
		tArray.recycle();

		loadAnimations();
	}

	private void loadAnimations() {
		if (showAnimationId != -1) {
			showAnimation = AnimationUtils.loadAnimation(getContext(), showAnimationId);
		}
		if (hideAnimationId != -1) {
			hideAnimation = AnimationUtils.loadAnimation(getContext(), hideAnimationId);
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// Calls that repeat the current visibility return early, so neither animation restarts and
		// super is not called.
		if (getVisibility() != visibility) {
			if (visibility == View.VISIBLE) {
				if (showAnimation != null) {
					startAnimation(showAnimation);
				}
			} else if (hideAnimation != null) {
				startAnimation(hideAnimation);
			}
			super.setVisibility(visibility);
		}
	}
}
