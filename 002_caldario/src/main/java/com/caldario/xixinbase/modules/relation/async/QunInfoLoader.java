/*
 * Creates a group on the server from a full GroupInfo, which is sent unchanged.
 * QunInfoLoaderCallback, built fresh on each execute, reads callback, manager and tag back from
 * this task. The reply, not groupInfo, becomes the local record.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class QunInfoLoader extends BaseNetTask {
    final ResultCallback callback;
    final GroupInfo groupInfo;
    final RelationDao manager;
    final String tag;

    QunInfoLoader(RelationDao relationDao, int priority, GroupInfo info, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.groupInfo = info;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.createGroup(this.groupInfo, new QunInfoLoaderCallback(this));
    }
}
