/*
 * Deletes one message by its ID through the FriendCircleManager singleton. It then posts
 * FcNewMessageDeleteDoneRunnable, which dismisses the dialog held here and removes the list entry.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.content.DialogInterface;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleManager;

class FcNewMessageDeleteRunnable implements Runnable {
	@Override
	public void run() {
		FriendCircleManager.getInstance().deleteMessage(msg.getMessageID());
		// The UI step is posted only after deleteMessage returns, so the row disappears after the
		// store call.
		activity.runOnUiThread(new FcNewMessageDeleteDoneRunnable(this));
	}

	FcNewMessageDeleteRunnable(FCNewMessageActivity activity, FriendGroupMsg msg, DialogInterface dialog) {
		this.activity = activity;
		this.msg = msg;
		this.dialog = dialog;
	}

	final FCNewMessageActivity activity;
	final FriendGroupMsg msg;
	final DialogInterface dialog;
}
