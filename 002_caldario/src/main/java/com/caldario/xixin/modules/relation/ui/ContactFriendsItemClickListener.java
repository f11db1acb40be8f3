/*
 * Opens the detail view for the tapped contact in the activity's phoneContacts list.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.AdapterView;

class ContactFriendsItemClickListener implements AdapterView.OnItemClickListener {

	final ContactFriendsActivity activity;
	
	ContactFriendsItemClickListener(ContactFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions include header rows, so the header count is subtracted. For example,
		// with one header a tap at position 3 opens index 2.
		activity.openContactDetail(activity.phoneContacts, position - activity.contactListView.getHeaderViewsCount());
	}
	
}
