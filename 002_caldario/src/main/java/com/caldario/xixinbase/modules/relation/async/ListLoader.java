/*
 * Refreshes the friend list by handing the caller's callback straight to
 * RelationApi.refreshFriendList. There is no wrapping callback and no tag, so this task does none
 * of the tag cleanup or failure handling that the sibling loaders do.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class ListLoader extends BaseNetTask {
    final ResultCallback callback;
    final RelationDao manager;

    ListLoader(RelationDao relationDao, int priority, ResultCallback cb) {
        super(priority);
        this.manager = relationDao;
        this.callback = cb;
    }

    @Override
    public void execute() {
        RelationApi.refreshFriendList(this.callback);
    }
}
