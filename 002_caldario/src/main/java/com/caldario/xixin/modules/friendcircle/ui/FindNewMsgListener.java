/*
 * Forwards the integer from each new-message event to FindNewMsgCountRunnable on the UI thread.
 * The message object is not passed on.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;

class FindNewMsgListener implements NewMsgListener {
	@Override
	public void newMsg(int msgCount, FriendGroupMsg msg) {
		activity.runOnUiThread(new FindNewMsgCountRunnable(this, msgCount));
	}

	FindNewMsgListener(FindActivity activity) {
		this.activity = activity;
	}

	final FindActivity activity;
}
