/*
 * Dialog button handler that only dismisses its dialog, leaving the create-group-table screen and
 * its input as they are.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

class CreateGroupTableDismissListener implements DialogInterface.OnClickListener {

	final CreateGroupTableActivity activity;
	
	CreateGroupTableDismissListener(CreateGroupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
