/*
 * Finishes a VerifyGroupInfoLoader task. Each outcome first reports taskTag to NetExecutor, then
 * reaches the loader's callback when one is set.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class VerifyGroupInfoCallback extends HttpCallback {
    final VerifyGroupInfoLoader loader;

    VerifyGroupInfoCallback(final VerifyGroupInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void error(final int errorCode) {
        // The task is marked finished even on a transport error, so the executor does not wait on
        // it.
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
            this.loader.callback.failed(errorCode, "");
        }
    }

    @Override
    public void success(final Object data, final int ret, final int errcode, final String msg) {
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
            // Both codes must be zero for success. For example, ret 0 with errcode 1 reports
            // failed(1, msg).
            if (ret == 0 && errcode == 0) {
                this.loader.callback.success(data);
            }
            else {
                this.loader.callback.failed(errcode, msg);
            }
        }
    }
}
