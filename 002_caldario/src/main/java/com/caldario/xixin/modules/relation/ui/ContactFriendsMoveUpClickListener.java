/*
 * On click, logs the call, resets the activity's search box and then calls its moveUp, in that
 * order.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.libs.utils.Logger;

class ContactFriendsMoveUpClickListener implements View.OnClickListener {

	final ContactFriendsActivity activity;
	
	ContactFriendsMoveUpClickListener(ContactFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.e("ljp", "moveUp();");
		activity.searchBox.resetSearch();
		activity.moveUp();
	}
	
}
