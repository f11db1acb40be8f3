/*
 * Long-press listener for rows of the comment details list. The constructor stores the activity in
 * a final field.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;
import android.widget.AdapterView;

class CommentDetailsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final FCommentDetailsActivity activity;
	
	CommentDetailsItemLongClickListener(FCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Returning false tells the AdapterView that the long press was not handled.
		return false;
	}
}
