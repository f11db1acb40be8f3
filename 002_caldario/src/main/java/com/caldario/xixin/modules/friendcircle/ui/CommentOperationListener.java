/*
 * Actions for the comment popup menu. Of the EmptyMenuListener methods, only delete and copy are
 * overridden, and both act on the comment details activity.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.widget.EmptyMenuListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.util.AddressDatabase;

class CommentOperationListener extends EmptyMenuListener {
	
	final FCommentDetailsActivity activity;
	
	CommentOperationListener(FCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void delMsg(FriendGroupMsg msg) {
		// Delete is routed through activity.sendReply with the chosen message.
		activity.sendReply(msg);
	}

	@Override
	public void copyContent(FriendGroupMsg msg) {
		// A null message is ignored. Otherwise its content is copied via AddressDatabase.copyText
		// and a copy-success toast follows.
		if (msg != null) {
			AddressDatabase.copyText(msg.getContent(), activity);
			activity.showToastSuccess(R.string.copy_success);
		}
	}
}
