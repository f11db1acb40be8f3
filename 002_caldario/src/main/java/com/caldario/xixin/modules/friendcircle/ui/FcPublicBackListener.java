/*
 * Back handler that hides the soft keyboard for the content field, then finishes the activity.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.listener.OnBackListener;

class FcPublicBackListener implements OnBackListener {
	@Override
	public void goBack() {
		activity.hideSoftInput(activity.contentEdit);
		activity.finish();
	}

	FcPublicBackListener(FCPublicActivity activity) {
		this.activity = activity;
	}

	final FCPublicActivity activity;
}
