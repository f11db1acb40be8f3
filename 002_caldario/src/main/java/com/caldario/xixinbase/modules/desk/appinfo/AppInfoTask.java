package com.caldario.xixinbase.modules.desk.appinfo;

import com.caldario.xixinbase.db.dao.UserDb;

/**
 * Drops an app that the server has removed from the user's desk out of the local app cache.
 */
class AppInfoTask implements Runnable {
    final AppDeskManager manager;
    final int appId;
    final int appType;

    AppInfoTask(AppDeskManager manager, int appId, int appType) {
        this.manager = manager;
        this.appId = appId;
        this.appType = appType;
    }

    @Override
    public void run() {
        UserDb.deleteAppInfo(appId, appType);
    }
}
