/*
 * Fetches one page of messages, with page size 10, for a page index fixed at construction. The
 * activity fills parent messages, and the result goes to FcNewMessageLoadMoreDoneRunnable.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleManager;

import java.util.List;

class FcNewMessageLoadMoreRunnable implements Runnable {
	@Override
	public void run() {
		// The page comes from the constructor; this class never changes activity.pageIndex.
		List<FriendGroupMsg> _newMessages = FriendCircleManager.getInstance().getMessages(page, 10);
		activity.fillParentMessages(_newMessages);
		activity.runOnUiThread(new FcNewMessageLoadMoreDoneRunnable(this,
				_newMessages));

	}

	FcNewMessageLoadMoreRunnable(FCNewMessageActivity activity,
			int pageindex) {
		this.activity = activity;
		this.page = pageindex;
	}

	final FCNewMessageActivity activity;
	final int page;
}
