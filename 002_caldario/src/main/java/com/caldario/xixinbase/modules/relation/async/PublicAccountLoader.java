/*
 * Follows a public account on the server by sending account. Success runs as a chain:
 * PublicAccountLoaderCallback submits PublicAccountSaveTask, which stores and refreshes the
 * account and then posts PublicAccountSuccessTask to manager.handler to notify the caller. The
 * caller therefore hears of success only after the local insert.
 */
package com.caldario.xixinbase.modules.relation.async;

import android.app.Activity;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

class PublicAccountLoader extends BaseNetTask {
    final Activity activity;
    final PublicAccountInfo account;
    final ResultCallback callback;
    final RelationDao manager;
    final String tag;

    PublicAccountLoader(RelationDao relationDao, int priority, Activity act, PublicAccountInfo info, ResultCallback cb, String rtag) {
        super(priority);
        this.manager = relationDao;
        this.activity = act;
        this.account = info;
        this.callback = cb;
        this.tag = rtag;
    }

    @Override
    public void execute() {
        RelationApi.followPublicAccount(this.activity, this.account, new PublicAccountLoaderCallback(this));
    }
}
