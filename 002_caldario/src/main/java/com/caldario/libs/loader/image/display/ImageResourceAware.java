package com.caldario.libs.loader.image.display;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Loading indicator on an ImageView: shows the loading image turning until released.
 */
public class ImageResourceAware {
	private final Context context;
	private final ImageView imageView;

	public ImageResourceAware(Context context, ImageView imageView) {
		this.context = context;
		this.imageView = imageView;
	}

	public void show(int loadingResId) {
		if (imageView == null)
			return;
		if (loadingResId != 0)
			imageView.setImageResource(loadingResId);
		RotateAnimation animation = new RotateAnimation(0, 357, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(2000);
		animation.setInterpolator(new LinearInterpolator());
		imageView.startAnimation(animation);
	}

	public void release() {
		if (imageView != null)
			imageView.clearAnimation();
	}
}
