/*
 * On success, submits the local status write, then reports to the caller and closes the request
 * tag. This method does not wait for the write. Failures go to the caller and to
 * handleRequestFailure.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.TaskExecutor;

class MsgStatusLoaderCallback extends ResultCallback {
    final MsgStatusLoader owner;

    MsgStatusLoaderCallback(MsgStatusLoader msgStatusLoader) {
        this.owner = msgStatusLoader;
    }

    @Override
    public void success(Object data) {
        TaskExecutor.getInstance().execute(new MsgStatusSaveTask(this), 10);
        this.owner.callback.success(data);
        this.owner.manager.cancelRequestByTag(this.owner.tag);
    }

    @Override
    public void failed(int statusCode, Object data) {
        this.owner.callback.failed(statusCode, data);
        this.owner.manager.handleRequestFailure(this.owner.tag, statusCode);
    }
}
