/*
 * Animation listener for SearchBox's magnifier moving left that only logs when the animation
 * starts; ending and repeating trigger nothing.
 */
package com.caldario.xixinbase.widget;

import android.view.animation.Animation;

import com.caldario.libs.utils.Logger;

class MagnifierLeftAnimationListener implements Animation.AnimationListener
{
	final SearchBox searchBox;

	MagnifierLeftAnimationListener(SearchBox searchBox)
	{
		this.searchBox = searchBox;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		Logger.e("ljp", "magnifierLeftAnimation onAnimationStart");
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
