package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * Network task that calls RelationApi.loadGroupSummary for groupId. The reply is set to qun type 2
 * and stored in the background.
 */
class GroupInfoLoader extends BaseNetTask {
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    final String tag;

    GroupInfoLoader(RelationDao relationDao, int i, long j, ResultCallback cb, String rtag) {
        super(i);
        this.manager = relationDao;
        this.groupId = j;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.loadGroupSummary(this.groupId, new GroupInfoLoaderCallback(this));
    }
}
