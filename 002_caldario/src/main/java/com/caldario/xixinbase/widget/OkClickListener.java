package com.caldario.xixinbase.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * A CwDialog button: tells its listener (as DialogInterface.BUTTON_POSITIVE) and closes the dialog unless
 * told not to.
 */
class OkClickListener implements View.OnClickListener {
	final CwDialog dialog;
	final DialogInterface.OnClickListener listener;
	final boolean dismissOnClick;

	OkClickListener(CwDialog dialog, DialogInterface.OnClickListener listener, boolean dismissOnClick) {
		this.dialog = dialog;
		this.listener = listener;
		this.dismissOnClick = dismissOnClick;
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		if (dismissOnClick)
			dialog.dismiss();
	}
}
