/*
 * Retry hook for the comment screen: reload() reruns the activity's loadData request.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.libs.utils.Reloadable;

class ShuoShuoCommentReloadTask implements Reloadable {
    ShuoShuoCommentActivity activity;

    ShuoShuoCommentReloadTask(ShuoShuoCommentActivity activity) {
        this.activity = activity;
    }

    public void reload() {
        this.activity.loadData();
    }
}
