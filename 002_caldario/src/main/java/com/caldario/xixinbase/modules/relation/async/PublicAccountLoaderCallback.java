/*
 * Success only submits PublicAccountSaveTask and tells nobody yet. The reply data is ignored, and
 * the request's account object is what gets stored. Failures go straight to the caller and to
 * handleRequestFailure.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.TaskExecutor;

class PublicAccountLoaderCallback extends ResultCallback {
    final PublicAccountLoader owner;

    PublicAccountLoaderCallback(PublicAccountLoader publicAccountLoader) {
        this.owner = publicAccountLoader;
    }

    @Override
    public void success(Object data) {
        TaskExecutor.getInstance().execute(new PublicAccountSaveTask(this), 10);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
