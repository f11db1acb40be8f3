/*
 * Finishes a PublicAccountListLoader task. It reports taskTag to NetExecutor as done, then hands
 * the outcome to the loader's callback if it is non-null.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class PublicAccountListCallback extends HttpCallback {
    final PublicAccountListLoader loader;

    PublicAccountListCallback(final PublicAccountListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void success(final Object data, final int ret, final int errcode, final String msg) {
        // The task is marked finished before any callback work, so a missing or failing callback
        // cannot keep it pending.
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
            // Both codes must be 0 for success. For example, ret 0 with errcode 6 yields failed(6,
            // msg).
            if (ret == 0 && errcode == 0) {
                this.loader.callback.success(data);
            }
            else {
                this.loader.callback.failed(errcode, msg);
            }
        }
    }

    @Override
    public void error(final int errorCode) {
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
            this.loader.callback.failed(errorCode, "");
        }
    }
}
