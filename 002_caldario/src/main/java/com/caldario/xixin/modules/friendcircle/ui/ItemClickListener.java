package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.HashSet;

/**
 * A tap on a comment of CommentDetailsActivity: the user's own comment offers delete and copy,
 * another one is replied to; a tap on the post comments on the post.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final CommentDetailsActivity activity;

	ItemClickListener(CommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FriendGroupMsg msg = (FriendGroupMsg) parent.getItemAtPosition(position);
		if (msg == null || msg.getType() == 3) {
			return;
		}
		if (msg.getType() == 2 && msg.getUserID() == activity.userId) {
			HashSet<Integer> items = new HashSet<Integer>();
			items.add(R.id.ll_del);
			items.add(R.id.ll_copy);
			activity.showDialog(msg, items);
		} else if (msg.getType() == 2) {
			activity.currentMsg = msg;
			activity.inputView.showKeyboard(true, activity);
		} else {
			activity.showCommentInput();
		}
	}
}
