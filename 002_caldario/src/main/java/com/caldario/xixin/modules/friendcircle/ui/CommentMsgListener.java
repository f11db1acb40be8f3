/*
 * Receives new friend-circle messages and passes to activity.showMsg only those whose parent ID
 * equals the open post's message ID; the type argument is not read.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;

class CommentMsgListener implements NewMsgListener {
	
	final FCommentDetailsActivity activity;
	
	CommentMsgListener(FCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void newMsg(int type, FriendGroupMsg msg) {
		try {
			FriendGroupMsg msgData = msg;
			// Returns early when no post is open or the message is null; any exception is printed
			// below.
			if (activity.groupMsg == null || msgData == null
					|| !activity.groupMsg.getMessageID().equals(msgData.getParentID())) {
				return;
			}
			// A string literal is one interned object, so this block is serialized with every
			// other block in the process that locks the same literal.
			synchronized ("syn") {
				activity.showMsg(msgData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
