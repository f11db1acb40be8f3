/*
 * Spins a view around its own centre from 0 to 357 degrees every two seconds at constant speed,
 * repeating without end.
 */
package com.caldario.libs.utils;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * <p>
 * 旋转动画
 * </p>
 * 
 */
class LoadingRotateAnimation extends RotateAnimation {

	/**
	 * 构造方法
	 * 
	 */
	public LoadingRotateAnimation() {
		super(0.0F, 357.0F, RELATIVE_TO_SELF, 0.5F, RELATIVE_TO_SELF, 0.5F);
		// -1 equals Animation.INFINITE, so the spin runs until cancelled.
		this.setRepeatCount(-1);
		this.setDuration(2000);
		this.setFillAfter(false);
		this.setInterpolator(new LinearInterpolator());
	}
}
