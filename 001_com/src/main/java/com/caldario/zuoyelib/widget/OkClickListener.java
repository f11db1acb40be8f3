/*
 * Click handler for the dialog's OK button: the optional listener gets BUTTON_POSITIVE before the
 * dialog is dismissed, and dismissal happens only when dismissOnClick was set.
 */
package com.caldario.zuoyelib.widget;

import android.content.DialogInterface;
import android.view.View;

class OkClickListener implements View.OnClickListener {
	final CustomDialog dialog;
	final DialogInterface.OnClickListener listener;
	final boolean dismissOnClick;

	OkClickListener(CustomDialog dialog,
			DialogInterface.OnClickListener listener, boolean dismissOnClick) {
		this.dialog = dialog;
		this.listener = listener;
		this.dismissOnClick = dismissOnClick;
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onClick(dialog.dialog, DialogInterface.BUTTON_POSITIVE);
		if (dismissOnClick)
			dialog.dialog.dismiss();
	}
}
