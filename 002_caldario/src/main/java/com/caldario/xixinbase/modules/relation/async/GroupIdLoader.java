package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * Network task that calls RelationApi.loadGroupInfo for groupId. The success handler updates the
 * group named in the reply.
 */
class GroupIdLoader extends BaseNetTask {
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    final String tag;

    GroupIdLoader(RelationDao relationDao, int priority, long groupId, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.groupId = groupId;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.loadGroupInfo(this.groupId, new GroupIdLoaderCallback(this));
    }
}
