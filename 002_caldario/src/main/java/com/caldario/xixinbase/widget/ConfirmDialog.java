package com.caldario.xixinbase.widget;

import android.content.Context;
import android.content.DialogInterface;

/** A CwDialog asking to confirm: message, OK ("positive") and cancel ("negative") buttons. */
public class ConfirmDialog extends CwDialog {
	public ConfirmDialog(Context context) {
		super(context);
	}

	public ConfirmDialog(Context context, boolean darkBg, boolean grayText) {
		super(context, darkBg, grayText);
	}

	/** The message with its text size (sp) and colour. */
	public ConfirmDialog setMessage(CharSequence message, int fontSize, int fontColor) {
		setMessageText(message, fontSize, fontColor);
		return this;
	}

	public ConfirmDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		setOkButtonRes(textId, listener);
		return this;
	}

	public ConfirmDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		setCancelButtonRes(textId, listener);
		return this;
	}
}
