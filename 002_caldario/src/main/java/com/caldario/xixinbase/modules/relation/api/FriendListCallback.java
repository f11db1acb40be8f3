/*
 * Handles the friend-list result. Unlike the class, group and discussion list callbacks, it
 * delivers success straight to the caller callback without going through
 * RelationApi.dispatchResult. Only failures use RelationApi.postFailedEvent together with the
 * stored event.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshFriendListEvent;

final class FriendListCallback extends ResultCallback {

	final RefreshFriendListEvent event;
	final com.caldario.xixinbase.callback.ResultCallback callback;

	FriendListCallback(RefreshFriendListEvent event,
			com.caldario.xixinbase.callback.ResultCallback callback) {
		this.event = event;
		this.callback = callback;
	}

	@Override
	public void error(int errorCode) {
		String message = "";
		// Only code 3 gets a fixed user-facing message, which asks the user to set up the network.
		// Every other code passes an empty string.
		switch (errorCode) {
		case 3:
			message = "当前网络不可用，请设置网络。";
			break;
		}
		RelationApi.postFailedEvent(event, callback, errorCode, message);
	}

	@Override
	public void success(Object object, int code, int errorCode, String msg) {
		// Both codes must be 0 to count as success. The stored event is not touched on this path,
		// and a null callback drops the result.
		if (code == 0 && errorCode == 0) {
			if (callback != null) {
				callback.success(object);
			}
		} else {
			RelationApi.postFailedEvent(event, callback, errorCode, msg);
		}
	}
}
