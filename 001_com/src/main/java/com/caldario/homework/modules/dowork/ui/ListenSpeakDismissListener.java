/*
 * Dialog button handler that only dismisses the dialog and leaves the listen-speak activity
 * running, whichever button is pressed.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class ListenSpeakDismissListener implements DialogInterface.OnClickListener {

	final  ListenSpeakWorkActivity activity;

	ListenSpeakDismissListener(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
