/*
 * Single-choice handler for the scope dialog that records the chosen index and shows the matching
 * label.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

class CreateGroupTableOptionListener implements DialogInterface.OnClickListener {

	final CreateGroupTableActivity activity;
	
	final String[] items;
	
	CreateGroupTableOptionListener(CreateGroupTableActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.scopeIndex = which;
		// items must be the same array the dialog lists, so that which picks the matching label.
		activity.scopeText.setText(items[which]);
		dialog.dismiss();
	}
	
}
