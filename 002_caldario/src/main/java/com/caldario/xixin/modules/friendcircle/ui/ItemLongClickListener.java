package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.HashSet;

/**
 * A long press on a comment of CommentDetailsActivity offers copy, and delete on the user's own.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CommentDetailsActivity activity;

	ItemLongClickListener(CommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		FriendGroupMsg msg = (FriendGroupMsg) parent.getItemAtPosition(position);
		if (msg == null || msg.getType() != 2) {
			return false;
		}
		HashSet<Integer> items = new HashSet<Integer>();
		items.add(R.id.ll_copy);
		if (msg.getUserID() == activity.userId) {
			items.add(R.id.ll_del);
		}
		activity.showDialog(msg, items);
		return true;
	}
}
