/*
 * Button handler that only dismisses the dialog it was clicked in. No message is deleted or
 * changed.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.content.DialogInterface;

class FcNewMessageDismissListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}

	FcNewMessageDismissListener(FCNewMessageActivity activity) {
		this.activity = activity;
	}

	final FCNewMessageActivity activity;
}
