/*
 * Fills the hot-topic screen from a load request. On success the load-more spinner and progress
 * bar stop, the activity's shared topics list is replaced by the result and the adapter is
 * refreshed. On failure the same two indicators stop and a loading_failed error toast is shown.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class HotTopicLoadCallback extends ResultCallback {
    HotTopicActivity activity;

    HotTopicLoadCallback(HotTopicActivity activity) {
        this.activity = activity;
    }

    public void success(Object object) {
        this.activity.listView.stopLoadMore();
        this.activity.hideMiddleProgressBar();
        // Clearing before addAll makes each success a full replacement, so repeated loads do not
        // duplicate topics.
        this.activity.topics.clear();
        List list = (List) object;
        this.activity.topics.addAll(list);
        Logger.debug("debug", "" + list.size());
        this.activity.adapter.notifyDataSetChanged();
    }

    public void failed(int code, Object object) {
        this.activity.listView.stopLoadMore();
        this.activity.hideMiddleProgressBar();
        this.activity.showToastError(R.string.loading_failed);
    }
}
