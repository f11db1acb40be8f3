/*
 * Sends one public-account request and leaves the reply handling to MsgStatusLoaderCallback, which
 * is built fresh on each execute. That callback and MsgStatusSaveTask reach tag, callback,
 * manager, publicId and type through owner references, so this task object stays referenced until
 * the background write has run.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/**
 * Network task that calls RelationApi.cancelFollowPublicAccount with publicId and type. On success
 * the same pair is written back through modifyPublicAccountMsgStus.
 */
class MsgStatusLoader extends BaseNetTask {
    final Activity activity;
    final ResultCallback callback;
    final long publicId;
    final RelationDao manager;
    final String tag;
    /**
     * Passed both to the API and to the local status write.
     */
    final int type;

    MsgStatusLoader(RelationDao relationDao, int priority, Activity act, long publicId, int tp, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.publicId = publicId;
        this.type = tp;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.cancelFollowPublicAccount(this.activity, this.publicId, this.type, new MsgStatusLoaderCallback(this));
    }
}
