/*
 * On click, opens the download screen with the app_center string, -1, no extra data and false; the
 * clicked view is ignored.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.apps.AppLauncher;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class AppCenterDownloadClickListener extends RepeatSafeClickListener {

    final AppCenterActivity activity;

    AppCenterDownloadClickListener(AppCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        // 去下载页面
        AppLauncher.jumpToDownLoad(activity, R.string.app_center, -1, null, false);
    }
}
