package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * Send button of CommentDetailsActivity's input: the text (the button's tag) answers the current
 * message, the post or one comment.
 */
class CommentInputListener extends RepeatSafeClickListener {
	final CommentDetailsActivity activity;

	CommentInputListener(CommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View view) {
		activity.sendComment(activity.currentMsg, (String) view.getTag());
	}
}
