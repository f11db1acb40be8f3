/*
 * Opens the adapter's like and reply popup beside the tapped view, passing its screen position,
 * the bound message and its row position to showPopupMenu.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

public class CommentMenuListener implements View.OnClickListener{
	final CommentDetailsAdapter outerAdapter;
	private FriendGroupMsg msg;
	private int position; 

	public CommentMenuListener(CommentDetailsAdapter adapter, FriendGroupMsg msg, int position) {
		this.outerAdapter = adapter;
		this.msg = msg;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Logger.d(outerAdapter.tag, msg.getContent());

		int[] location = new int[2];
		// showPopupMenu subtracts the popup width from x, so the menu opens to the left of this
		// view's left edge.
		v.getLocationOnScreen(location);

		int x = location[0];
		int y = location[1];
		outerAdapter.showPopupMenu(v, x, y, msg, position);
	}

}
