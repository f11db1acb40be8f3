package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.listener.OnBackListener;

/**
 * The title bar's back of CommentDetailsActivity returns the post with its new counts.
 */
class GoBackListener implements OnBackListener {
	final CommentDetailsActivity activity;

	GoBackListener(CommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goBack() {
		activity.finishWithResult();
	}
}
