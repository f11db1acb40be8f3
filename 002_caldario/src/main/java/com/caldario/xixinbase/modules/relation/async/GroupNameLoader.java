package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.List;

/**
 * Network task that calls RelationApi.createDiscuss with userIds. members is not sent; the callback
 * uses it to name and fill the resulting group.
 */
class GroupNameLoader extends BaseNetTask {
    final Activity activity;
    final ResultCallback callback;
    final RelationDao manager;
    final List members;
    final String userIds;
    final String tag;

    GroupNameLoader(RelationDao relationDao, int priority, Activity act, String userIds, List mbs, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.userIds = userIds;
        this.members = mbs;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.createDiscuss(this.activity, this.userIds, new GroupNameLoaderCallback(this));
    }
}
