package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

/**
 * Sends a comment on the shown item.
 */
class ShuoShuoCommentSubmitClickListener implements View.OnClickListener {

	final ShuoShuoCommentActivity activity;

	ShuoShuoCommentSubmitClickListener(ShuoShuoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// replyTo and shuoShuo are read at click time, so later changes on the activity are used.
		activity.submitComment(activity.replyTo, activity.shuoShuo.text,
				activity.shuoShuo.id, activity.shuoShuo.type);
	}
}
