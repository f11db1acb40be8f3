package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.listener.OnBackListener;

/** Back in BaseChooseFriendActivityGroup closes it without a result. */
class BackClickListener implements OnBackListener {
	private final BaseChooseFriendActivityGroup group;

	BackClickListener(BaseChooseFriendActivityGroup group) {
		this.group = group;
	}

	@Override
	public void goBack() {
		group.hideLoading();
		group.finish();
	}
}
