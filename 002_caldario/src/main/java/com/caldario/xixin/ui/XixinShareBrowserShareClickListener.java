package com.caldario.xixin.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * The share button of an article page: opens the share choices (friends, friend circle, the
 * public account, copy link).
 */
final class XixinShareBrowserShareClickListener extends RepeatSafeClickListener {
	final XixinShareBrowserActivity activity;

	XixinShareBrowserShareClickListener(XixinShareBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		if (activity.shareHelper != null) {
			activity.shareHelper.show();
		}
	}
}
