package com.caldario.xixinbase.util;

import android.content.DialogInterface;

import com.caldario.xixinbase.bean.ApkUpdateInfo;

/** The installed version is too old: OK fetches and installs the new one. */
class VersionOkClickListener implements DialogInterface.OnClickListener {
	final ApkUpdateChecker checker;
	final ApkUpdateInfo info;

	VersionOkClickListener(ApkUpdateChecker checker, ApkUpdateInfo info) {
		this.checker = checker;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		checker.downloadAndInstall(info);
	}
}
