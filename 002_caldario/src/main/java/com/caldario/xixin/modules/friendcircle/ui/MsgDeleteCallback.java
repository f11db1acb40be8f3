/*
 * Success callback for deleting a message on the comment details screen. Deleting a type 1 message
 * closes the screen; any other type only rebuilds and redraws the adapter. In both cases the
 * deletion is then broadcast as operation type 2.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;

class MsgDeleteCallback extends ResultCallback {
	
	final FCommentDetailsActivity activity;
	final FriendGroupMsg msg;
	
	MsgDeleteCallback(FCommentDetailsActivity activity,	FriendGroupMsg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void success(Object obj) {
		if (msg.getType() == 1) {
			activity.finish();
		} else {
			activity.adapter.refreshPraiseAndComments();
			activity.adapter.notifyDataSetChanged();
		}
		// Operation type 2 is what PersonalHomepageActivity.msgOpeRefreshUi treats as a removal of
		// a type 1 post from its list.
		FriendCircleMsgManager.getInstance().notifyMsgOpe(msg, 2);
	}
}
