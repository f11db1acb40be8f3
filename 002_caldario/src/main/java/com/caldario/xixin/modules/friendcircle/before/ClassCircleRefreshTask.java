/*
 * Defers a reload of the class-circle posts: when reload() runs, it calls loadShuoShuo on the
 * stored activity with the refresh flag captured at construction.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.libs.utils.Reloadable;

class ClassCircleRefreshTask implements Reloadable {
    ClassCircleActivity activity;
    boolean refresh;

    ClassCircleRefreshTask(ClassCircleActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void reload() {
        this.activity.loadShuoShuo(this.refresh);
    }
}
