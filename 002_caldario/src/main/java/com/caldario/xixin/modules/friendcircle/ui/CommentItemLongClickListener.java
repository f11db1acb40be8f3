/*
 * Handles a long press on a comment row. It looks up the message by the position stored in the
 * view tag and opens the activity's popup with copy, adding delete when the current user wrote the
 * message. Type 3 messages get no popup.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.HashSet;

public class CommentItemLongClickListener implements View.OnLongClickListener {
	
	final FCommentDetailsActivity activity;
	
	public CommentItemLongClickListener(FCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		try {
			int position = (Integer) view.getTag();
			FriendGroupMsg msg = activity.adapter.getMsgList().get(position);
			int type = msg.getType();
			if (type == 3) {
				return false;
			}
			if (type == 1) {
				// For type 1 the tag is replaced by an empty string before the popup opens.
				view.setTag("");
			}
			HashSet<Integer> clickBtns = new HashSet<Integer>();
			clickBtns.add(R.id.ll_copy);
			if (msg.getUserID() == activity.userId) {
				clickBtns.add(R.id.ll_del);
			}
			activity.showPopup(msg, clickBtns);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every path returns false, so the long press is reported as not consumed.
		return false;
	}
}
