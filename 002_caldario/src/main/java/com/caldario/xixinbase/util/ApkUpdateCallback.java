package com.caldario.xixinbase.util;

import com.caldario.libs.utils.ResultCallback;
import com.caldario.libs.utils.XmlResultHandler;
import com.caldario.xixinbase.bean.ApkUpdateInfo;
import com.caldario.xixinbase.update.ApkUpdateParser;

/**
 * Answer of the update check (the release XML): a newer version than the installed one offers the
 * update (a required one when the installed version is below minVersionCode), else the caller
 * hears 1 (newest already); a failure tells it -1.
 */
class ApkUpdateCallback extends ResultCallback {
	final ApkUpdateChecker checker;
	final boolean remindDisabled;
	final boolean manual;

	ApkUpdateCallback(ApkUpdateChecker checker, boolean remindDisabled, boolean manual) {
		this.checker = checker;
		this.remindDisabled = remindDisabled;
		this.manual = manual;
	}

	private boolean finishTimer() {
		if (checker.timer != null) {
			checker.timer.cancel();
		}
		synchronized (ApkUpdateChecker.LOCK) {
			if (ApkUpdateChecker.updateCancelled) {
				return false;
			}
			ApkUpdateChecker.updateCancelled = true;
		}
		return true;
	}

	@Override
	public void success(XmlResultHandler data, int result, String message) {
		if (!finishTimer()) {
			return;
		}
		ApkUpdateInfo info = data instanceof ApkUpdateParser ? ((ApkUpdateParser) data).getApkUpdateInfo() : null;
		int current = checker.getVersionCode();
		if (info == null) {
			report(-1);
			return;
		}
		if (info.getVersionCode() <= current) {
			report(1);
			return;
		}
		ApkUpdateChecker.remindDisabled = remindDisabled;
		if (current < info.getMinVersionCode()) {
			checker.showVersionTooLowDialog(info, checker.exitListener);
		} else if (manual || !remindDisabled) {
			checker.showUpdateDialog(info);
		}
	}

	@Override
	public void error(int state) {
		if (finishTimer()) {
			report(-1);
		}
	}

	private void report(int code) {
		if (checker.exitListener != null) {
			checker.exitListener.excuteSelfMethod(Integer.valueOf(code));
		}
	}
}
