/*
 * Drives one shake cycle's animation. At the start it runs the tree animation, vibrates and plays
 * the shake sound. At the end it clears isShaking, stops the tree and fills in the user id if
 * needed. It then resets the tree image, schedules detection to be re-armed after 500 ms and calls
 * shake.
 */
package com.caldario.xixinbase.ui;

import android.os.Handler;
import android.view.animation.Animation;

import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.RawRes;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.util.MediaUtil;

 class  ShakeAnimationListener implements Animation.AnimationListener{
	final ShakeActivity activity;
	ShakeAnimationListener(ShakeActivity a){
		activity=a;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		activity.treeAnimation.start();
		activity.vibrate();
		MediaUtil.playSound(RawRes.shake_sound_male, activity);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		return;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.isShaking = false;
		activity.treeAnimation.stop();

		// A userId of 0 is replaced from the application's user info; nonzero values are kept.
		if (activity.userId == 0) {
			activity.userId = ((XiXinApplication) activity.getApplication()).getUserInfo().getUserId();
		}

		activity.treeImage.setImageResource(DrawableRes.a9);

		// The reset runs 500 ms later, after shake has been called.
		new Handler().postDelayed(new ShakeResetRunnable(this), 500);

		activity.shake();
	}
}
