/*
 * Saves the don't-remind checkbox state that checkUpdate reads back. Checking stores true plus the
 * current time, which starts the seven-day window; unchecking stores false and leaves the old
 * time.
 */
package com.caldario.zuoyelib.utils;

import android.widget.CompoundButton;

class RemindCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApkUpdateChecker checker;

    RemindCheckListener(ApkUpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        com.caldario.libs.utils.StorageUtils.setBooleanPref("APK_UPDATE_CONFIG", isChecked);
        if (isChecked) {
            com.caldario.libs.utils.StorageUtils.setLongPref("APK_UPDATE_EXPIRE_CONFIG", System.currentTimeMillis());
        }
    }
}
