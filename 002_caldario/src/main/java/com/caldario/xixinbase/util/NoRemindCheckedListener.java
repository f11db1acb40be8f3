package com.caldario.xixinbase.util;

import android.widget.CompoundButton;

import com.caldario.libs.utils.StorageUtils;

/** "Don't remind me": stops the automatic update offers for 7 days from now. */
class NoRemindCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ApkUpdateChecker checker;

	NoRemindCheckedListener(ApkUpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		StorageUtils.setBooleanPref("APK_UPDATE_CONFIG", checked);
		StorageUtils.setLongPref("APK_UPDATE_EXPIRE_CONFIG", System.currentTimeMillis());
	}
}
