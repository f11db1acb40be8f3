package com.caldario.xixinbase.util;

import android.content.DialogInterface;

import com.caldario.xixinbase.bean.ApkUpdateInfo;

/** "Update now": fetches the new package (the caller hears 2) and hands it to the installer. */
class UpdateNowClickListener implements DialogInterface.OnClickListener {
	final ApkUpdateChecker checker;
	final ApkUpdateInfo info;

	UpdateNowClickListener(ApkUpdateChecker checker, ApkUpdateInfo info) {
		this.checker = checker;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		checker.downloadAndInstall(info);
	}
}
