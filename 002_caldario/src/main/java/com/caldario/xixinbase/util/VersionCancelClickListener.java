package com.caldario.xixinbase.util;

import android.content.DialogInterface;

/** The installed version is too old and the user refuses the update: the app closes. */
class VersionCancelClickListener implements DialogInterface.OnClickListener {
	final ApkUpdateChecker checker;
	final SelfMethodCallback exitListener;

	VersionCancelClickListener(ApkUpdateChecker checker, SelfMethodCallback exitListener) {
		this.checker = checker;
		this.exitListener = exitListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		checker.exitAppIfNeeded();
	}
}
