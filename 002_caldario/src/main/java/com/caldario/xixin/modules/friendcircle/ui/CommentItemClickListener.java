/*
 * Handles a tap on a comment row in the comment details screen. The row's list position is read
 * from the view tag, the input and emoji panel is closed, and the message at that position is
 * taken from the adapter's list. Messages of type 3 or 1 are ignored. For the current user's own
 * message, a popup offering delete and copy opens. For anyone else's message, it becomes the reply
 * target, and the input opens with a reply hint that names its author.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;
import com.caldario.xixinbase.modules.friendcircle.message.FriendCircleMsgManager;

import java.util.HashSet;

public class CommentItemClickListener implements View.OnClickListener {
	
	final FCommentDetailsActivity activity;
	
	public CommentItemClickListener(FCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Any failure, such as a tag that is not an Integer or a position outside the list, is
		// printed and the tap is dropped.
		try {
			int position = (Integer) view.getTag();
			activity.commentInputView.hideInputAndFaces();
			FriendGroupMsg msg = activity.adapter.getMsgList().get(position);
			int type = msg.getType();
			if (type == 3
					|| type == 1) {
				return;
			} else {
				if (msg.getUserID() == activity.userId) {
					HashSet<Integer> clickBtns = new HashSet<Integer>();
					clickBtns.add(R.id.ll_del);
					clickBtns.add(R.id.ll_copy);
					activity.showPopup(msg, clickBtns);
				} else {
					// originalMsg is set even when the author is not cached, so a later send still
					// replies to this message.
					activity.originalMsg = msg;
					BaseUserInfo userInfo = FriendCircleMsgManager.getInstance()
							.getUserInfoCache().get(msg.getUserID());
					// If the author's info is missing from the cache, the input stays closed and
					// no hint is set.
					if (userInfo != null) {
						activity.commentInputView.showInput();
						activity.commentInputView.setHint(activity
								.getString(R.string.reply)
								+ userInfo.getUserName() + ":");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
