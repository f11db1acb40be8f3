/*
 * Back handler for the comment details screen: goBack first has the activity return its result,
 * then closes it.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.listener.OnBackListener;

class CommentDetailsBackListener implements OnBackListener {
	
	final FCommentDetailsActivity activity;
	
	CommentDetailsBackListener(FCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goBack() {
		// The result is handed back before finish so that it is set while the activity is still
		// running.
		activity.returnResult();
		activity.finish();
	}
}
