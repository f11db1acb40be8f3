/*
 * Retry hook for the hot-topic screen: reload() reruns the activity's loadData request.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.libs.utils.Reloadable;

class HotTopicReloadTask implements Reloadable {
    HotTopicActivity activity;

    HotTopicReloadTask(HotTopicActivity activity) {
        this.activity = activity;
    }

    public void reload() {
        this.activity.loadData();
    }
}
