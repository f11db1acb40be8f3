package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * Network task that calls RelationApi.dismissGroup for groupId. The success handler updates the
 * group named in the reply.
 */
class GroupIdLoader extends BaseNetTask {
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    final String tag;

    GroupIdLoader(RelationDao relationDao, int i, long j, ResultCallback cb, String rtag) {
        super(i);
        this.manager = relationDao;
        this.groupId = j;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.dismissGroup(this.groupId, new GroupIdLoaderCallback(this));
    }
}
