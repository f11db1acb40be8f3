package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.List;

/**
 * The praises and comments of CommentDetailsActivity's post, as the server lists them.
 */
class CommentLoadCallback extends ResultCallback {
	final CommentDetailsActivity activity;
	final FriendGroupMsg msg;

	CommentLoadCallback(CommentDetailsActivity activity, FriendGroupMsg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object result) {
		activity.handleComments(msg, (List<FriendGroupMsg>) result);
	}

	@Override
	public void failed(int code, Object result) {
		activity.hideMiddleProgressBar();
	}
}
