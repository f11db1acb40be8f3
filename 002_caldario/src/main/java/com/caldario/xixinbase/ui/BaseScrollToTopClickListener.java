/*
 * Scrolls a BaseActivity's main container to the top on each debounced click, whichever view was
 * tapped.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

 class  BaseScrollToTopClickListener extends RepeatSafeClickListener{
	final BaseActivity activity;
	BaseScrollToTopClickListener(BaseActivity a){
		super();activity=a;
	}
	@Override
	public void avertRepeatOnClick(View view) {
		activity.scrollToTop(activity.mainContainer);
	}
	
}
