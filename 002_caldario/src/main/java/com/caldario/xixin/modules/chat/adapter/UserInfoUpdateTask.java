/*
 * Writes a user's new name and avatar to stored messages and to every in-memory message from that
 * user. It then asks the adapter's handler to refresh with message 8.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

class UserInfoUpdateTask implements Runnable {
	final BaseUserInfo userInfo;
	final MessageListAdapter adapter;
	
	UserInfoUpdateTask(MessageListAdapter adapter, BaseUserInfo userInfo) {
		this.adapter = adapter;
		this.userInfo = userInfo;
	}

	@Override
	public void run() {
		MessageDao.updateUserInfo(userInfo.getUserId(),
				userInfo.getUserName(), userInfo.getAvatar());
		// Locks the messages list while iterating, so other code that locks it cannot change the
		// list during the loop.
		synchronized (adapter.messages) {
			for (MessageData data : adapter.messages) {
				if (data.getUserId() == userInfo.getUserId()) {
					data.setUserName(userInfo.getUserName());
					data.setAvatar(userInfo.getAvatar());
				}
			}
		}
		adapter.handler.sendEmptyMessage(8);
	}
}
