/*
 * Shrinks a view's layout height from the given height toward zero, requesting a new layout on
 * each frame.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
	final MessageListAdapter adapter;
	final View view;
	final int height;

	CollapseAnimation(MessageListAdapter adapter, View view, int height) {
		super();
		this.adapter = adapter;
		this.view = view;
		this.height = height;
	}

	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		if (interpolatedTime != 1) {
			LayoutParams lp = view.getLayoutParams();
			// At time 0.25 with height 200 this sets 200 - 50 = 150; a time of exactly 1 is
			// skipped, so this code never writes 0.
			lp.height = height - (int) (height * interpolatedTime);
			view.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
