/*
 * Animation listener for SearchBox's magnifier moving right. It logs on start and, on end, calls
 * searchBox.onMagnifierRightAnimationEnd, so work that must follow this animation belongs there.
 */
package com.caldario.xixinbase.widget;

import android.view.animation.Animation;

import com.caldario.libs.utils.Logger;

class MagnifierRightAnimationListener implements Animation.AnimationListener
{
	final SearchBox searchBox;

	MagnifierRightAnimationListener(SearchBox searchBox)
	{
		this.searchBox = searchBox;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		Logger.e("ljp", "magnifierRightAnimation onAnimationStart");
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		this.searchBox.onMagnifierRightAnimationEnd();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}
}
