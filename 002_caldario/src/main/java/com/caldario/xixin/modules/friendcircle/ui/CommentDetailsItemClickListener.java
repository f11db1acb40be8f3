/*
 * Item-click listener for rows of the comment details list. The constructor stores the activity in
 * a final field, and the onItemClick body is empty.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;
import android.widget.AdapterView;

class CommentDetailsItemClickListener implements AdapterView.OnItemClickListener {
	
	final FCommentDetailsActivity activity;
	
	CommentDetailsItemClickListener(FCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
	}
}
