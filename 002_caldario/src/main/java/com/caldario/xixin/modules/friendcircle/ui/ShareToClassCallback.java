/*
 * Callback for sharing a published message to the class circle. Success and failure both hide the
 * progress bar, show the right button again and return the message as the activity result. Failure
 * also shows an error toast first.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class ShareToClassCallback extends ResultCallback {
	
	final FCPublicActivity activity;
	final FriendGroupMsg msg;
	
	ShareToClassCallback(FCPublicActivity activity, FriendGroupMsg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void success(Object obj) {
		activity.hideMiddleProgressBar();
		activity.showRightBtn();
		activity.returnResult(msg);
	}

	@Override
	public void failed(int code, Object obj) {
		activity.showToastError("分享至班级圈失败!");
		activity.hideMiddleProgressBar();
		activity.showRightBtn();
		activity.returnResult(msg);
	}
}
