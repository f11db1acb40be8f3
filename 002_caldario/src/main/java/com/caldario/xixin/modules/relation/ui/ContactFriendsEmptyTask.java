/*
 * Runnable that ends loading by hiding the activity's middle progress bar and showing the
 * tip_no_contacts error toast.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;

class ContactFriendsEmptyTask implements Runnable {

	private ContactFriendsActivity activity;

	ContactFriendsEmptyTask(ContactFriendsActivity act) {
		this.activity = act;
	}

	public void run() {
		activity.hideMiddleProgressBar();
		activity.showToastError(R.string.tip_no_contacts);
	}
}
