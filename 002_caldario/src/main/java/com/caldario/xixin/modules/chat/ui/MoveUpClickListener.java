/*
 * Click handler that logs, resets the activity's search box and then calls moveUp, in that order.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;

class MoveUpClickListener implements View.OnClickListener {

	final StartDiscussionGroupActivity activity;
	
	MoveUpClickListener(StartDiscussionGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.e("dev", "moveUp();");
		activity.searchBox.reset();
		activity.moveUp();
	}

}
