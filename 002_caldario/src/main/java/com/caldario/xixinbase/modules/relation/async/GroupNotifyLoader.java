/*
 * Renames a group on the server through RelationApi.renameGroup. name is sent in the request and
 * also kept here, because GroupNotifyLoaderCallback reuses it for the local update after success.
 * A fresh callback bound to this task is built on each execute.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class GroupNotifyLoader extends BaseNetTask {
    final Activity activity;
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    /**
     * The new group name, which the callback reads again on success.
     */
    final String name;
    final String tag;

    GroupNotifyLoader(RelationDao relationDao, int priority, Activity activity, long groupId, String name, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = activity;
        this.groupId = groupId;
        this.name = name;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.renameGroup(this.activity, this.groupId, this.name, new GroupNotifyLoaderCallback(this));
    }
}
