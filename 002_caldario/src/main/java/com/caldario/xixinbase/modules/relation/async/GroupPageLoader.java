/*
 * Asks the server to remove one member from a group. Each execute builds a new
 * GroupPageLoaderCallback bound to this task. After the reply, that callback reads groupId,
 * userId, tag, callback and manager back from these fields.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * Network task that calls RelationApi.removeGroupMember with groupId and userId. On success
 * userId is passed as the third argument of notifyMemberDeleted.
 */
class GroupPageLoader extends BaseNetTask {
    final Activity activity;
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    /**
     * This is an int while groupId is a long. Both are passed unchanged to the API and to
     * notifyMemberDeleted.
     */
    final int userId;
    final String tag;

    GroupPageLoader(RelationDao relationDao, int priority, Activity act, long gid, int userId, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.groupId = gid;
        this.userId = userId;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.removeGroupMember(this.activity, this.groupId, this.userId, new GroupPageLoaderCallback(this));
    }
}
