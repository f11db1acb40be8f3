/*
 * Keeps the adapter's single popup menu views together with the message and row index the popup
 * was last opened for; one PraiseMenuClickListener, created with this holder, handles its entries.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.widget.TextView;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class PopupMenuHolder {
	final CommentDetailsAdapter outerAdapter;
	FriendGroupMsg msg;
	TextView likeText, replyText;
	private TextView nameText;
	private int index;
	private PraiseMenuClickListener clickListener;

	PopupMenuHolder(CommentDetailsAdapter adapter) {
		this.outerAdapter = adapter;
		clickListener = new PraiseMenuClickListener(this);
	}

	void setMsg(FriendGroupMsg msg) {
		this.msg = msg;
	}

	void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * Call after the text views are assigned, as initPopupWindow does; null views are skipped.
	 */
	final void bindClickListeners(){
		if(likeText != null){
			likeText.setOnClickListener(clickListener);
		}
		
		if(replyText != null){
			replyText.setOnClickListener(clickListener);
		}
		
		if(nameText != null){
			nameText.setOnClickListener(clickListener);
		}
	}

}
