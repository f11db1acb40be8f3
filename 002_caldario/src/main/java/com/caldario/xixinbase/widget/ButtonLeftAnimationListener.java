package com.caldario.xixinbase.widget;

import android.view.animation.Animation;

import com.caldario.libs.utils.Logger;

/**
 * Listener for the left button animation; it only logs the start and ignores end and repeat.
 */
class ButtonLeftAnimationListener implements Animation.AnimationListener
{
	final SearchBox searchBox;

	ButtonLeftAnimationListener(SearchBox paramSearchBox)
	{
		this.searchBox = paramSearchBox;
	}

	@Override
	public void onAnimationStart(Animation paramAnimation)
	{
		Logger.e("ljp", "btnLeftAnimation onAnimationStart");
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
