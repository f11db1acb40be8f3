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
    final int role;
    final ResultCallback callback;
    final String tag;

    FetchTypeTask(RelationDao dao, int priority, long id, int role,
                  ResultCallback callback, String tag) {
        super(priority);
        this.dao = dao;
        this.id = id;
        this.role = role;
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * Forwards id and role to loadApplyCodes. FetchTypeCallback passes the result through
     * unchanged and settles the tag.
     */
    @Override
    public void execute() {
        RelationApi.loadApplyCodes(id, role, new FetchTypeCallback(this));
    }
}
