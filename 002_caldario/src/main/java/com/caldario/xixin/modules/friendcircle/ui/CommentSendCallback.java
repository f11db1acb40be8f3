package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * The post's data already holds the change; CommentDetailsActivity's rows are rebuilt.
 */
class CommentSendCallback extends ResultCallback {
	final CommentDetailsActivity activity;

	CommentSendCallback(CommentDetailsActivity activity) {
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
