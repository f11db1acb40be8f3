/*
 * Reloadable hook that reruns the activity's foot-mark load, so general reload triggers refresh
 * the foot-mark data.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.libs.utils.Reloadable;

class ParentingGpsFootMarkReloadListener implements Reloadable {
    private final ParentingGpsFootMarkActivity activity;

    ParentingGpsFootMarkReloadListener(ParentingGpsFootMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.loadFootMarks();
    }
}
