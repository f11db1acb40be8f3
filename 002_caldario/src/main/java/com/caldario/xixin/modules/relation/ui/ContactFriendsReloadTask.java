/*
 * Runnable that reloads the phone contacts by calling the activity's loadPhoneContacts.
 */
package com.caldario.xixin.modules.relation.ui;

class ContactFriendsReloadTask implements Runnable {
	private ContactFriendsActivity activity;

	ContactFriendsReloadTask(ContactFriendsActivity act) {
		this.activity = act;
	}

	public void run() {
		activity.loadPhoneContacts();
	}
}
