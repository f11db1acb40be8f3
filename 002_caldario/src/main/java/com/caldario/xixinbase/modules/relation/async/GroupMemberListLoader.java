package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.List;

/**
 * Network task that calls RelationApi.addGroupMembers with groupId and userIds. members is not sent;
 * it is kept only for the local notification after success.
 */
class GroupMemberListLoader extends BaseNetTask {
    final Activity activity;
    final ResultCallback callback;
    final long groupId;
    final RelationDao manager;
    final List members;
    final String userIds;
    final String tag;

    GroupMemberListLoader(RelationDao relationDao, int priority, Activity act, long gid, String userIds, ResultCallback cb, List mbs, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.groupId = gid;
        this.userIds = userIds;
        this.callback = cb;
        this.members = mbs;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.addGroupMembers(this.activity, this.groupId, this.userIds, new GroupMemberListLoaderCallback(this));
    }
}
