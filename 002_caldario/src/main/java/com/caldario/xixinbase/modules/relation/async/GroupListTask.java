package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.bean.BaseGroupInfo.GroupType;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * Queued fetch of the group (1), discussion (2) or class (4) list.
 */
class GroupListTask extends BaseNetTask {
    final int qunType;
    final ResultCallback callback;

    GroupListTask(RelationDao dao, int priority, int qunType, ResultCallback callback) {
        super(priority);
        this.qunType = qunType;
        this.callback = callback;
    }

    @Override
    public void execute() {
        if (qunType == GroupType.GROUP_TYPE_QUN) {
            RelationApi.refreshGroupList(callback);
        } else if (qunType == GroupType.GROUP_TYPE_DISCUSS) {
            RelationApi.refreshDiscussList(callback);
        } else {
            RelationApi.refreshClassList(callback);
        }
    }
}
