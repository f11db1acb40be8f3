/*
 * Reply button handler for the comment details screen. RepeatSafeClickListener filters out
 * repeated clicks before avertRepeatOnClick runs.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class CommentDetailsReplyClickListener extends RepeatSafeClickListener {
	
	final FCommentDetailsActivity activity;
	
	CommentDetailsReplyClickListener(FCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View view) {
		// The reply text travels in the clicked view's tag. It is sent as a reply to
		// activity.originalMsg, which CommentItemClickListener sets when another user's comment is
		// tapped.
		String content = (String) view.getTag();
		activity.sendComment(activity.originalMsg, content);
	}
}
