/*
 * Dialog button handler that dismisses the dialog and then starts the activity's audio download,
 * whichever button was pressed.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class ListenSpeakRestartListener implements DialogInterface.OnClickListener {

	final ListenSpeakWorkActivity activity;

	ListenSpeakRestartListener(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startAudioDownload();
	}
}
