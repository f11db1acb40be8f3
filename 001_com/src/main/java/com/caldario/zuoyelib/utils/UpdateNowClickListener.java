/*
 * Update-now button of the update-info dialog. It builds an AppUpdateDownloader from the version
 * name, file name and download URL in the info, plus the checker's context and callback, and shows
 * its download dialog.
 */
package com.caldario.zuoyelib.utils;

import android.content.DialogInterface;

import com.caldario.zuoyelib.bean.ApkUpdateInfo;

class UpdateNowClickListener implements DialogInterface.OnClickListener {
    final ApkUpdateChecker checker;
    final ApkUpdateInfo info;

    UpdateNowClickListener(ApkUpdateChecker checker,ApkUpdateInfo info) {
        this.checker = checker;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUpdateDownloader updater = new AppUpdateDownloader(checker.context,
            info.getVersionName(),
            info.getFileName(),
            info.getDownloadUrl(),
            checker.callback);
        updater.showDownloadDialog();
    }
}
