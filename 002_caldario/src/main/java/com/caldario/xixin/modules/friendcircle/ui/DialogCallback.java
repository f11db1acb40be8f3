package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixin.modules.friendcircle.widget.EmptyMenuListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

/**
 * Delete in CommentDetailsActivity's menu removes the comment (copy is done by the menu).
 */
class DialogCallback extends EmptyMenuListener {
	final CommentDetailsActivity activity;

	DialogCallback(CommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void delMsg(FriendGroupMsg msg) {
		activity.sendReply(msg);
	}
}
