/*
 * Receives the result of the request made by the adapter's deleteMessage. On success it may
 * rebuild the rows, reports the returned message to the manager with operation type 1 and redraws
 * the list; on failure it turns known error codes into a long toast.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;

class DeleteCallback extends ResultCallback {
	final CommentDetailsAdapter outerAdapter;
	final FriendGroupMsg msg;

	DeleteCallback(CommentDetailsAdapter adapter, FriendGroupMsg msg) {
		this.outerAdapter = adapter;
		this.msg = msg;
	}

	@Override
	public void success(Object result) {
		// An exception, e.g. missing praise data or a result that isn't a FriendGroupMsg, is
		// printed and skips the redraw.
		try {
			if (msg.getPraiseAndCommentData().getPraiseMsg().size() == 1) {
				outerAdapter.refreshPraiseAndComments();
			}
			
			FriendGroupMsg msg = (FriendGroupMsg) result;
			int type = 1;

			FriendCircleMsgManager manager = FriendCircleMsgManager.getInstance();

			manager.notifyMsgOpe(msg, type);
			outerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void failed(int error_code, Object exception) {
		// Zero means no toast: code 1012 with a non-null exception picks the deleted-message text,
		// while a null exception or any other code shows nothing.
		int msgRes = 0;
		if (exception != null) {
			switch (error_code) {
				case 1012:
					msgRes = R.string.main_msg_is_delete;
					break;
				case 3006:
				case 1010:
					msgRes = R.string.non_friend_cant_deal;
					break;
			}

		}

		if (msgRes != 0) {
			ToastUtil
					.makeText(outerAdapter.activity, msgRes,
							Toast.LENGTH_LONG, true).show();
		}
	}
}
