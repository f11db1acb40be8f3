package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;
import com.caldario.xixinbase.util.RequestHelper;

/**
 * 异步获取所有学校
 */
class FetchSchoolTask extends BaseNetTask {
    final RelationDao dao;
    final int type;
    final ResultCallback callback;
    final String tag;

    FetchSchoolTask(RelationDao dao, int priority, int type,ResultCallback callback, String tag) {
        super(priority);
        this.dao = dao;
        this.type = type;
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * Only type is sent; the other three arguments are null. FetchSchoolCallback caches the result
     * per type.
     */
    @Override
    public void execute() {
        RequestHelper.loadMySchool(type, null, null, null, new FetchSchoolCallback(this));
    }
}
