/*
 * On a successful user info load, passes the result to the adapter and then removes the user id
 * from loadingPositions under its lock.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

class UserInfoLoadCallback extends ResultCallback {
	final MessageListAdapter adapter;
	final int userId;
	
	UserInfoLoadCallback(MessageListAdapter adapter, int userId) {
		super();
		this.adapter = adapter;
		this.userId = userId;
	}
	
	@Override
	public void success(Object o) {
		BaseUserInfo userInfo = (BaseUserInfo) o;
		adapter.loadUserInfo(userInfo);
		synchronized (adapter.loadingPositions) {
			// Boxing the id selects removal by value; on a List, a plain int would be read as an
			// index.
			adapter.loadingPositions.remove(new Integer(userId));
		}
	}
}
