/*
 * Dialog button handler that dismisses the dialog and then finishes the listen-speak activity,
 * whichever button index is passed in.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class ListenSpeakCloseListener implements DialogInterface.OnClickListener {
	final  ListenSpeakWorkActivity activity;

	ListenSpeakCloseListener(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
