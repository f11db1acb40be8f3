/*
 * Logs the app's name at error level under the activity's tag, then saves the AppInfo through the
 * AppDeskManager singleton; it touches no views.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;

class AppCenterInsertAppTask implements Runnable {

    final AppCenterActivity activity;

    final AppInfo appInfo;

    AppCenterInsertAppTask(AppCenterActivity activity, AppInfo appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        Logger.e(activity.TAG, "往数据库中插入" + appInfo.getAppName());
        AppDeskManager.getInstance().saveAppInfo(appInfo);
    }
}
