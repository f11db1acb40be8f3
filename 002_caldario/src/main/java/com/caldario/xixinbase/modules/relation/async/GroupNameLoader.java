package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.List;

/**
 * Network task that calls RelationApi.createDiscuss with name. members is not sent; the callback
 * uses it to name and fill the resulting group.
 */
class GroupNameLoader extends BaseNetTask {
    final Activity activity;
    final ResultCallback callback;
    final RelationDao manager;
    final List members;
    final String name;
    final String tag;

    GroupNameLoader(RelationDao relationDao, int priority, Activity act, String name, List mbs, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.name = name;
        this.members = mbs;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.createDiscuss(this.activity, this.name, new GroupNameLoaderCallback(this));
    }
}
