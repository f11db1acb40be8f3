/*
 * Callback for publishing a friend-circle message from the publish screen. setMsg must supply the
 * message before success arrives; otherwise a null message is broadcast. On success, either the
 * mobile service starts with the user key, or a success toast is shown and the message is
 * broadcast as operation 1. Both paths close the screen. On failure, an update-error toast is
 * shown.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.sdk.MobileServiceLauncher;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;

class SendMsgCallback extends ResultCallback {
	
	final FCPublicActivity activity;
	private FriendGroupMsg msg;
	
	SendMsgCallback(FCPublicActivity activity) {
		this.activity = activity;
	}

	public void setMsg(FriendGroupMsg msg) {
		this.msg = msg;
	}

	@Override
	public void success(Object obj) {
		activity.onPublishFinished();
		if (activity.writeType == 2 || activity.writeType == 4) {
		} else if (activity.writeType == 3) {
		}
		// jumpType picks the exit path. When true, the service starts and the screen closes with
		// no toast and no broadcast.
		if (activity.jumpType) {
			MobileServiceLauncher.startMobileService(activity,
					FriendCircleMsgManager.getInstance().getUserKey(), null);
			activity.finish();
		} else {
			activity.showToastSuccess(R.string.send_suc);
			activity.finish();
			// The broadcast follows finish, which only schedules the close, so listeners still
			// receive the new message.
			FriendCircleMsgManager.getInstance().notifyMsgOpe(msg, 1);
		}
	}

	@Override
	public void failed(int code, Object obj) {
		activity.onPublishFailed();
		if (activity.writeType == 2 || activity.writeType == 4) {
		} else if (activity.writeType == 3) {
		}
		activity.showToastError(activity.getString(R.string.update_error));
	}
}
