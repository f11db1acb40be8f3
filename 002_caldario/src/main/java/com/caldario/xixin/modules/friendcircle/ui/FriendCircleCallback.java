package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;

/**
 * A pushed praise or comment is shown on CommentDetailsActivity when it belongs to its post.
 */
class FriendCircleCallback implements NewMsgListener {
	final CommentDetailsActivity activity;

	FriendCircleCallback(CommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void newMsg(int unreadCount, FriendGroupMsg msg) {
		if (msg != null && activity.groupMsg != null && activity.groupMsg.getMessageID() != null
				&& activity.groupMsg.getMessageID().equals(msg.getParentID())) {
			activity.refreshComment(msg);
		}
	}
}
