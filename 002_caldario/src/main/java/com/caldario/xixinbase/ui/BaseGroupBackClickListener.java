/*
 * Routes debounced taps on a BaseActivityGroup's title-bar back button to the group's go-back
 * listener, or finishes the group when none is set.
 */
package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

 class  BaseGroupBackClickListener extends RepeatSafeClickListener{
	final BaseActivityGroup group;
	BaseGroupBackClickListener(BaseActivityGroup a){
		super();group=a;
	}
	@Override
	public void avertRepeatOnClick(View view) {
		int id = view.getId();
		// Taps on any other view are ignored.
		if (id == group.titleBar.getBackButtonId()) {
			if (group.mGoBackListener != null) {
				group.mGoBackListener.goBack();
			} else {
				group.finish();
			}
		}
	}
	
}
