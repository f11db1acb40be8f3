/*
 * Leaves a discuss group on the server. The task carries only what the request and the later
 * cleanup need. execute passes activity and groupId, and GroupRemoveLoaderCallback reads groupId,
 * tag, callback and manager back through its owner field.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * Network task that calls RelationApi.quitDiscuss for groupId. On success the callback
 * reports the whole group deleted under type 2.
 */
class GroupRemoveLoader extends BaseNetTask {
    final Activity activity;
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    /**
     * Identifies this request for cancelRequestByTag on success and for handleRequestFailure on
     * failure.
     */
    final String tag;

    GroupRemoveLoader(RelationDao relationDao, int priority, Activity act, long gid, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.groupId = gid;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.quitDiscuss(this.activity, this.groupId, new GroupRemoveLoaderCallback(this));
    }
}
