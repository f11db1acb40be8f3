/*
 * Handles a click on one account row's delete icon by passing the adapter's activity and the row
 * position to LoginActivity.removeAccount.
 */
package com.caldario.xixin.ui;

import android.view.View;

class AccountDeleteListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		LoginActivity.removeAccount(adapter.activity, position);
	}
	final int position;
	AccountDeleteListener(LoginAccountAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	final LoginAccountAdapter adapter;
}
