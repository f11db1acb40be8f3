package com.caldario.xixinbase.widget;

import android.view.animation.Animation;

import com.caldario.libs.utils.Logger;

/**
 * Listener for the right button animation; it only logs the start and ignores end and repeat.
 */
class ButtonRightAnimationListener implements Animation.AnimationListener
{
	final SearchBox searchBox;

	ButtonRightAnimationListener(SearchBox paramSearchBox)
	{
		this.searchBox = paramSearchBox;
	}

	@Override
	public void onAnimationStart(Animation paramAnimation)
	{
		Logger.e("ljp", "btnRightAnimation onAnimationStart");
	}

	@Override
	public void onAnimationEnd(Animation paramAnimation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation paramAnimation)
	{
	}
}
