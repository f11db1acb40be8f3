/*
 * Routes debounced taps on a BaseActivity's title-bar back button to the activity's go-back
 * listener, or finishes the activity when none is set.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

 class  BaseBackClickListener extends RepeatSafeClickListener{
	final BaseActivity activity;
	BaseBackClickListener(BaseActivity a){
		super();activity=a;
	}
	@Override
	public void avertRepeatOnClick(View view) {
		int id = view.getId();
		// Taps on any other view are ignored.
		if (id == activity.titleBar.getBackButtonId()) {
			if (activity.mGoBackListener != null) {
				activity.mGoBackListener.goBack();
			} else {
				activity.finish();
			}
		}
	}
}
