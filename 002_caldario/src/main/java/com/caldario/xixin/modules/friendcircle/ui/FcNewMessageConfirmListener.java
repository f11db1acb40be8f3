/*
 * Confirms clearing all messages by closing the dialog, showing the middle progress bar with the
 * fcnew_message text, and asking the activity to remove every message.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.content.DialogInterface;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.widget.CwDialog;

class FcNewMessageConfirmListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored CwDialog is dismissed, not the DialogInterface argument, and this happens
		// before the progress bar appears.
		this.dialog.dismiss();
		activity.showMiddleProgressBar(activity.getString(R.string.fcnew_message));
		activity.removeAllMessages();
	}

	FcNewMessageConfirmListener(FCNewMessageActivity activity, CwDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	final FCNewMessageActivity activity;
	final CwDialog dialog;
}
