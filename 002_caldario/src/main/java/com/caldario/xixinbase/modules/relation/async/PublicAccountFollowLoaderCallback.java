/*
 * Splits a successful unfollow into two separate runnables. Caller notification and tag cleanup
 * are posted to manager.handler, and local deletion is submitted to TaskExecutor. This code sets
 * no order between the two, and the reply data is dropped. Failures are reported directly on the
 * calling thread.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.TaskExecutor;

class PublicAccountFollowLoaderCallback extends ResultCallback {
    final PublicAccountFollowLoader owner;

    PublicAccountFollowLoaderCallback(PublicAccountFollowLoader publicAccountFollowLoader) {
        this.owner = publicAccountFollowLoader;
    }

    @Override
    public void success(Object data) {
        this.owner.manager.handler.post(new PublicAccountFollowSuccessTask(this));
        TaskExecutor.getInstance().execute(new PublicAccountDeleteTask(this), 10);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
