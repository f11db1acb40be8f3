package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

/**
 * The post's data already holds the change; CommentDetailsActivity's rows are rebuilt.
 */
class ReplyCallback extends ResultCallback {
	final CommentDetailsActivity activity;

	ReplyCallback(CommentDetailsActivity activity, FriendGroupMsg msg) {
		this.activity = activity;
	}

	@Override
	public void success(Object result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.adapter.updateData();
				activity.adapter.notifyDataSetChanged();
			}
		});
	}
}
