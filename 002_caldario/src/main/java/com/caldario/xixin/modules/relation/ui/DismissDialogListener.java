/*
 * Dialog button listener for InvitationActivity that closes the dialog whose button was pressed,
 * whichever button it was.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	
	final InvitationActivity activity;
	
	DismissDialogListener(InvitationActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
         dialog.dismiss();
	}
}
