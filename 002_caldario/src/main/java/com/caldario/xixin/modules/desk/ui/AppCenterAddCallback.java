/*
 * Reports the result of adding the app at a list position. Success shows a toast and marks that
 * entry installed; failure shows an error and removes the entry at the same position, so the
 * position must still match when the callback runs.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;

class AppCenterAddCallback extends ResultCallback {

    final AppCenterActivity activity;

    final int position;

    final AppInfo appInfo;

    AppCenterAddCallback(AppCenterActivity activity, int position, AppInfo appInfo) {
        this.activity = activity;
        this.position = position;
        this.appInfo = appInfo;
    }

    @Override
    public void success(Object obj, int state) {
        activity.showToastSuccess(R.string.add_succeed);
        activity.markAppInstalled(position, appInfo);
    }

    @Override
    public void failed(int errno, Object obj) {
        activity.showToastError(R.string.add_failed);
        activity.removeAppAt(position);
    }
}
