/*
 * Runnable that merges one incoming praise or comment into the open post's PraiseAndCommentData
 * and then redraws the comment details list. If the post has no such data, a new object is created
 * and attached to it first. Type 3 messages are praises, added through MsgDataUpdater.putPraise
 * unless already listed. Type 2 messages are comments, added through putComment. Other types only
 * trigger the redraw.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.bean.PraiseAndCommentData;
import com.caldario.xixinbase.modules.friendcircle.photo.MsgDataUpdater;

class PraiseCommentTask implements Runnable {
	
	final FCommentDetailsActivity activity;
	final FriendGroupMsg msg;
	
	PraiseCommentTask(FCommentDetailsActivity activity,	FriendGroupMsg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		PraiseAndCommentData praiseAndCommentData = activity.groupMsg
				.getPraiseAndCommentData();
		if (praiseAndCommentData == null) {
			praiseAndCommentData = new PraiseAndCommentData();
			activity.groupMsg.setPraiseAndCommentData(praiseAndCommentData);
		}
		if (msg.getType() == 3) {
			if (praiseAndCommentData.getPraiseMsg() != null) {
				// Equal type 2 is set before indexOf searches the praise list for this message. A
				// match ends the task without adding or redrawing.
				msg.setEqualType(2);
				if (praiseAndCommentData.getPraiseMsg().indexOf(msg) != -1) {
					return;
				}
			}
			MsgDataUpdater.putPraise(praiseAndCommentData, msg, activity.userId,
					activity.groupMsg.getUserID());
		} else if (msg.getType() == 2) {
			MsgDataUpdater.putComment(praiseAndCommentData, msg,
					activity.groupMsg.getUserID());
		}
		activity.adapter.refreshPraiseAndComments();
		activity.adapter.notifyDataSetChanged();
	}
}
