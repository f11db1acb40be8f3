/*
 * Tapping the bound view asks the activity to show its dialog for clearing all messages.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class FcNewMessageClickListener extends RepeatSafeClickListener {
	@Override
	public void avertRepeatOnClick(View view) {
		activity.showCleanAllDialog();
	}

	FcNewMessageClickListener(FCNewMessageActivity activity) {
		this.activity = activity;
	}

	final FCNewMessageActivity activity;
}
