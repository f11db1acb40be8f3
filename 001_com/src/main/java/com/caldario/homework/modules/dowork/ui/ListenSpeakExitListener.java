/*
 * Dialog button handler that dismisses the dialog and finishes the listen-speak activity; the
 * button index is ignored.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class ListenSpeakExitListener implements DialogInterface.OnClickListener {

	final  ListenSpeakWorkActivity activity;

	ListenSpeakExitListener(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
