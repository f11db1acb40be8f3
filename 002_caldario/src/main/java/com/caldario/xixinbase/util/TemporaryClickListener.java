package com.caldario.xixinbase.util;

import android.content.DialogInterface;

/** "Later": closes the update offer; the caller hears that the check has ended. */
class TemporaryClickListener implements DialogInterface.OnClickListener {
	final ApkUpdateChecker checker;

	TemporaryClickListener(ApkUpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (checker.exitListener != null) {
			checker.exitListener.excuteSelfMethod();
		}
	}
}
