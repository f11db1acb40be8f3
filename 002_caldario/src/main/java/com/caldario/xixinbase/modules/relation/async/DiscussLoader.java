/*
 * Fetches the member list of groupId through RelationApi.loadGroupMembers. Each execute call
 * builds a new DiscussLoaderCallback bound to this task. That callback, and the
 * GroupMembersSaveTask it starts, read groupId, tag, callback and manager back from these final
 * fields.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class DiscussLoader extends BaseNetTask {
    final Activity activity;
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    final String tag;

    DiscussLoader(RelationDao relationDao, int priority, Activity act, long gid, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.groupId = gid;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.loadGroupMembers(this.activity, this.groupId, new DiscussLoaderCallback(this));
    }
}
