/*
 * Initial load that prefers the manager's new messages and falls back to one stored page. Results
 * go to FcNewMessageSetListRunnable, or to FcNewMessageEmptyRunnable when nothing is found.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleManager;

import java.util.List;

class FcNewMessageLoadRunnable implements Runnable {
	@Override
	public void run() {
		List<FriendGroupMsg> _newMessages = FriendCircleManager.getInstance().getNewMessages();
		// With no new messages, page activity.pageIndex is read with size 10. The index advances
		// even if that page is empty, so pageIndex 0 reads page 0 and leaves the index at 1.
		if (_newMessages == null || _newMessages.size() == 0) {
			_newMessages = FriendCircleManager.getInstance().getMessages(activity.pageIndex, 10);
			activity.pageIndex++;
		}
		if (_newMessages == null || _newMessages.size() == 0) {
			activity.runOnUiThread(new FcNewMessageEmptyRunnable(this));
		} else {
			activity.fillParentMessages(_newMessages);
			activity.runOnUiThread(new FcNewMessageSetListRunnable(this,
					_newMessages));
		}
	}

	FcNewMessageLoadRunnable(FCNewMessageActivity activity) {
		this.activity = activity;
	}

	final FCNewMessageActivity activity;
}
