/*
 * When the dialog it is attached to is dismissed, sets the activity's answer card adapter
 * reference to null.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class ListenSpeakPopupDismissListener implements DialogInterface.OnDismissListener {
	final ListenSpeakWorkActivity activity;
	ListenSpeakPopupDismissListener(ListenSpeakWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.answerCardAdapter = null;
	}
}
