package com.caldario.xixinbase.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/** The confirm button (and title-bar right button) of BaseChooseFriendActivityGroup. */
class ConfirmClickListener extends RepeatSafeClickListener {
	private final BaseChooseFriendActivityGroup group;

	ConfirmClickListener(BaseChooseFriendActivityGroup group) {
		this.group = group;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		group.confirmSelection();
	}
}
