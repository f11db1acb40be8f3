/*
 * Callback for a comment or praise operation sent from the comment details screen. On success the
 * adapter rebuilds its praise and comment data and redraws. The result is then broadcast through
 * FriendCircleMsgManager as operation type 1. On failure, known error codes are shown as a long
 * toast.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;

class CommentOperationCallback extends ResultCallback {
	
	final FCommentDetailsActivity activity;
	
	CommentOperationCallback(FCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object obj) {
		activity.adapter.refreshPraiseAndComments();
		activity.adapter.notifyDataSetChanged();
		// The cast sits inside the try, so a result that is not a FriendGroupMsg only skips the
		// broadcast; the list has already refreshed.
		try {
			FriendGroupMsg msg = (FriendGroupMsg) obj;
			FriendCircleMsgManager.getInstance().notifyMsgOpe(msg, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void failed(int code, Object obj) {
		// A null error object ends failure handling without a toast, whatever the code.
		if (obj == null) {
			return;
		}
		// Code 1012 maps to main_msg_is_delete, and 3006 or 1010 map to non_friend_cant_deal. Any
		// other code leaves reason_id at 0, and no toast is shown.
		int reason_id = 0;
		if (code == 1012) {
			reason_id = R.string.main_msg_is_delete;
		} else if (code == 3006
				|| code == 1010) {
			reason_id = R.string.non_friend_cant_deal;
		}
		if (reason_id != 0) {
			ToastUtil.makeText(activity, reason_id, Toast.LENGTH_LONG, true).show();
		}
	}
}
