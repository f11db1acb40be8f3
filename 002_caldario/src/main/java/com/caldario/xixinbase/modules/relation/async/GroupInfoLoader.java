package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * Network task that calls RelationApi.loadDiscussInfo for groupId. The reply is set to qun type 2
 * and stored in the background.
 */
class GroupInfoLoader extends BaseNetTask {
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    final String tag;

    GroupInfoLoader(RelationDao relationDao, int priority, long groupId, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.groupId = groupId;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.loadDiscussInfo(this.groupId, new GroupInfoLoaderCallback(this));
    }
}
