/*
 * Confirm button of the version-too-low dialog: it passes the same ApkUpdateInfo on to the
 * update-info dialog, so the user still chooses update now or later there.
 */
package com.caldario.zuoyelib.utils;

import android.content.DialogInterface;

import com.caldario.zuoyelib.bean.ApkUpdateInfo;

class ConfirmUpdateClickListener implements DialogInterface.OnClickListener {
    final ApkUpdateChecker checker;
    final ApkUpdateInfo info;

    ConfirmUpdateClickListener(ApkUpdateChecker checker,ApkUpdateInfo info) {
        this.checker = checker;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checker.showUpdateInfoDialog(info);
    }
}
