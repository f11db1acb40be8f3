package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgDataUpdater;

/**
 * Adds a new praise (type 3) or comment (type 2) to CommentDetailsActivity's post and redraws.
 */
class RefreshCommentTask implements Runnable {
	final CommentDetailsActivity activity;
	final FriendGroupMsg msg;

	RefreshCommentTask(CommentDetailsActivity activity, FriendGroupMsg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		if (activity.groupMsg.getPraiseAndCommentData() == null) {
			activity.groupMsg.setPraiseAndCommentData(new PraiseAndCommentData(activity.groupMsg.getMessageID()));
		}
		PraiseAndCommentData data = activity.groupMsg.getPraiseAndCommentData();
		if (msg.getType() == 3) {
			MsgDataUpdater.putPraise(data, msg, activity.userId, activity.groupMsg.getUserID());
		} else if (msg.getType() == 2) {
			MsgDataUpdater.putComment(data, msg, activity.groupMsg.getUserID());
		}
		activity.adapter.updateData();
		activity.adapter.notifyDataSetChanged();
	}
}
