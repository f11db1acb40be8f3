/*
 * On a long press of the post text, copies the text shown in the holder into a fresh message and
 * asks the details screen to open its popup with only the copy entry.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.holder.CommentItemHolder;
import com.caldario.xixin.modules.friendcircle.ui.FCommentDetailsActivity;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

import java.util.HashSet;

class CommentLongClickListener implements View.OnLongClickListener {
	final CommentDetailsAdapter outerAdapter;
	final CommentItemHolder holder;

	CommentLongClickListener(CommentDetailsAdapter adapter, CommentItemHolder holder) {
		this.outerAdapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {
		Logger.e("ptm", "长按了");
		FriendGroupMsg msg = new FriendGroupMsg();
		msg.setContent(holder.tvTextContent.getText().toString());

		HashSet<Integer> popups = new HashSet<>();
		popups.add(R.id.ll_copy);
		((FCommentDetailsActivity) outerAdapter.activity).showPopup(msg,popups);

		// Returning true consumes the long press, so the view's click does not also fire.
		v.setTag("");
		return true;
	}
}
