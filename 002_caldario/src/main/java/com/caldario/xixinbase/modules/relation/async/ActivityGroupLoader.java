package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * Network task that calls RelationApi.destroyGroup for groupId. Its success handler reports the
 * whole group as deleted, and the reply data is passed through unchanged.
 */
class ActivityGroupLoader extends BaseNetTask {
    final Activity activity;
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    final String tag;

    ActivityGroupLoader(RelationDao relationDao, int priority, Activity act, long gid, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.groupId = gid;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.destroyGroup(this.activity, this.groupId, new ActivityGroupLoaderCallback(this));
    }
}
