package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * 异步获取角色任务
 */
class FetchTypeTask extends BaseNetTask {
    final RelationDao dao;
    final long id;
    final int type;
    final ResultCallback callback;
    final String tag;

    FetchTypeTask(RelationDao dao, int priority, long id, int type,
                  ResultCallback callback, String tag) {
        super(priority);
        this.dao = dao;
        this.id = id;
        this.type = type;
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * Forwards id and type to loadApplyCodes. FetchTypeCallback passes the result through
     * unchanged and settles the tag.
     */
    @Override
    public void execute() {
        RelationApi.loadApplyCodes(id, type, new FetchTypeCallback(this));
    }
}
