/*
 * Forwards clicks on publish screen views to activity.onViewClick, after RepeatSafeClickListener
 * has filtered repeated clicks.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class PublicAvoidRepeatClickListener extends RepeatSafeClickListener {
	
	final FCPublicActivity activity;
	
	PublicAvoidRepeatClickListener(FCPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.onViewClick(v);
	}
}
