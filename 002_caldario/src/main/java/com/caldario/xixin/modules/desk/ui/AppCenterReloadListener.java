/*
 * Reloads by asking the activity to load apps from the start, with refresh set and page index 1.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.libs.utils.Reloadable;

class AppCenterReloadListener implements Reloadable {

    final AppCenterActivity activity;

    AppCenterReloadListener(AppCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.loadApps(true, 1);
    }
}
