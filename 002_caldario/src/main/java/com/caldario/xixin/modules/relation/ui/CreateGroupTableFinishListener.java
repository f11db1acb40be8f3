/*
 * Dialog button handler that closes the create-group-table screen without setting a result, unlike
 * CreateGroupTableResultListener.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

class CreateGroupTableFinishListener implements DialogInterface.OnClickListener {

	final CreateGroupTableActivity activity;
	
	CreateGroupTableFinishListener(CreateGroupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
