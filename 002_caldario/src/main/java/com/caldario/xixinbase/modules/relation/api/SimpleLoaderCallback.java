/*
 * Finishes a SimpleLoader task. Both outcomes tell NetExecutor that taskTag is done before
 * notifying the loader's callback.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class SimpleLoaderCallback extends HttpCallback {
    final SimpleLoader loader;

    SimpleLoaderCallback(final SimpleLoader loader) {
        this.loader = loader;
    }

    /**
     * This overrides the two-argument error, so the error data object reaches failed unchanged
     * instead of an empty message.
     */
    @Override
    public void error(final int errorCode, final Object errorData) {
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
            this.loader.callback.failed(errorCode, errorData);
        }
    }

    @Override
    public void success(final Object data, final int ret, final int errcode, final String msg) {
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
            // Success needs ret and errcode both zero. Otherwise failed gets errcode and msg.
            if (ret == 0 && errcode == 0) {
                this.loader.callback.success(data);
            }
            else {
                this.loader.callback.failed(errcode, msg);
            }
        }
    }
}
