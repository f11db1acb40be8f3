/*
 * Dialog button listener for MessageVerifyActivity that closes the dialog on any button press.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

class MessageVerifyDismissListener implements DialogInterface.OnClickListener{
	
	final MessageVerifyActivity activity;
	
	MessageVerifyDismissListener(MessageVerifyActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
