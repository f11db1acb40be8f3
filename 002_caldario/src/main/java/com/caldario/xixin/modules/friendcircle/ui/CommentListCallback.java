/*
 * Result callback for loading the comment list of a message. On success, the returned list and
 * that message are passed to activity.handleResponse.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.List;

class CommentListCallback extends ResultCallback {
	
	final FCommentDetailsActivity activity;
	final FriendGroupMsg msg;
	
	CommentListCallback(FCommentDetailsActivity activity, FriendGroupMsg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success(Object obj) {
		// The result object must be a List of FriendGroupMsg; the cast is unchecked.
		List<FriendGroupMsg> msgList = (List<FriendGroupMsg>) obj;
		activity.handleResponse(msg, msgList);
	}

	@Override
	public void failed(int code, Object obj) {
		// On failure only the message itself is added to the comment list, then the adapter
		// rebuilds, redraws and the progress bar is hidden.
		activity.commentList.add(msg);
		activity.adapter.refreshPraiseAndComments();
		activity.adapter.notifyDataSetChanged();
		activity.hideMiddleProgressBar();
	}
}
