package com.caldario.xixinbase.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * A CwDialog button: tells its listener (as DialogInterface.BUTTON_NEGATIVE) and closes the dialog unless
 * told not to.
 */
class CancelClickListener implements View.OnClickListener {
	final CwDialog dialog;
	final DialogInterface.OnClickListener listener;
	final boolean dismissOnClick;

	CancelClickListener(CwDialog dialog, DialogInterface.OnClickListener listener, boolean dismissOnClick) {
		this.dialog = dialog;
		this.listener = listener;
		this.dismissOnClick = dismissOnClick;
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		if (dismissOnClick)
			dialog.dismiss();
	}
}
