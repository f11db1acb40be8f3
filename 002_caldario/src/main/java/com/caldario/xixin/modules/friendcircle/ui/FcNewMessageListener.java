/*
 * Receives pushed messages and caches the sender's user info. Each accepted message is posted to
 * the UI thread and inserted at the top of the list.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;
import com.caldario.xixinbase.modules.friendcircle.message.NewMsgListener;

class FcNewMessageListener implements NewMsgListener {
	@Override
	public void newMsg(int type, FriendGroupMsg msg) {
		// The message is ignored until the adapter exists, and whenever msg is null.
		if (activity.adapter != null && msg != null) {
			FriendCircleMsgManager.getInstance().cacheUserInfo(msg.getUserID(),
					activity.getUserInfo());
			// Only type 3 messages are checked against msgList; messages of any other type are
			// added without a check.
			if (msg.getType() == 3) {
				// skip messages of this type that are already listed
				msg.setEqualType(2);
				if (activity.msgList.indexOf(msg) != -1)
					return;
			}
			// The list and adapter change in the posted runnable, not here.
			activity.runOnUiThread(new FcNewMessageAddRunnable(this, msg));
		}
	}

	FcNewMessageListener(FCNewMessageActivity activity) {
		this.activity = activity;
	}

	final FCNewMessageActivity activity;
}
