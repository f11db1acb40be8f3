/*
 * On a click that passes the base listener's repeat guard, asks the details screen to open its
 * popup for the bound message with only the delete entry; when the adapter's activity is another
 * screen, nothing happens.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.ui.FCommentDetailsActivity;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.HashSet;

class CommentDeleteListener extends RepeatSafeClickListener {
	final CommentDetailsAdapter outerAdapter;
	final FriendGroupMsg msg;

	CommentDeleteListener(CommentDetailsAdapter adapter, FriendGroupMsg msg) {
		this.outerAdapter = adapter;
		this.msg = msg;
	}

	@Override
	public void avertRepeatOnClick(View btnOk) {
		if (outerAdapter.activity instanceof FCommentDetailsActivity) {
			// The set lists the popup rows to show.
			HashSet<Integer> popups = new HashSet<>();
			popups.add(R.id.ll_del);
			((FCommentDetailsActivity) outerAdapter.activity).showPopup(msg, popups);
		}
	}
}
