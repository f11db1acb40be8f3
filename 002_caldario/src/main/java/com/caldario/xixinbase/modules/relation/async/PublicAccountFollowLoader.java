/*
 * Unfollows a public account on the server by sending account through
 * RelationApi.unfollowPublicAccount. qunId and type are not sent; they are kept for
 * PublicAccountDeleteTask, which uses them for the local cleanup. On success the caller is
 * notified through manager.handler, not directly from the network callback.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class PublicAccountFollowLoader extends BaseNetTask {
    final Activity activity;
    final PublicAccountInfo account;
    final ResultCallback callback;
    final RelationDao manager;
    /**
     * The id used for the local deletes after success.
     */
    final long qunId;
    final String tag;
    final int type;

    PublicAccountFollowLoader(RelationDao relationDao, int priority, Activity act, PublicAccountInfo info, ResultCallback cb, String rtag, long qunId, int type) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.account = info;
        this.callback = cb;
        this.tag = rtag;
        this.qunId = qunId;
        this.type = type;
    }

    @Override
    public void execute() {
        RelationApi.unfollowPublicAccount(this.activity, this.account, new PublicAccountFollowLoaderCallback(this));
    }
}
