/*
 * Dialog button handler that passes its stored message and the clicked dialog to
 * activity.removeMessage. It does not dismiss the dialog itself.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.content.DialogInterface;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class FcNewMessageDeleteListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		activity.removeMessage(msg, dialogInterface);
	}

	FcNewMessageDeleteListener(FCNewMessageActivity activity, FriendGroupMsg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	final FCNewMessageActivity activity;
	final FriendGroupMsg msg;
}
