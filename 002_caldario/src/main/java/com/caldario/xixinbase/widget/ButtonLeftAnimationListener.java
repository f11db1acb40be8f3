/*
 * Animation listener for SearchBox's left button that only logs when the animation starts; ending
 * and repeating trigger nothing.
 */
package com.caldario.xixinbase.widget;

import android.view.animation.Animation;

import com.caldario.libs.utils.Logger;

class ButtonLeftAnimationListener implements Animation.AnimationListener
{
	final SearchBox searchBox;

	ButtonLeftAnimationListener(SearchBox searchBox)
	{
		this.searchBox = searchBox;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		Logger.e("ljp", "btnLeftAnimation onAnimationStart");
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{

	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
