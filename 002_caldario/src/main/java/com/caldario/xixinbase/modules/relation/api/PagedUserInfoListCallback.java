/*
 * Ends a PagedUserInfoListLoader task. Each outcome first reports taskTag to NetExecutor as
 * finished, then reaches the loader's ResultCallback when one is set.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class PagedUserInfoListCallback extends HttpCallback {
    final PagedUserInfoListLoader loader;

    PagedUserInfoListCallback(final PagedUserInfoListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void error(final int errorCode) {
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
            this.loader.callback.failed(errorCode, "");
        }
    }

    @Override
    public void success(final Object data, final int ret, final int errcode, final String msg) {
        // Marking the task finished before the null check keeps the executor informed even when
        // nobody listens for the result.
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
            // Success requires both codes to be zero. A failure passes errcode and msg, so ret 0
            // with errcode 4 gives failed(4, msg).
            if (ret == 0 && errcode == 0) {
                this.loader.callback.success(data);
            }
            else {
                this.loader.callback.failed(errcode, msg);
            }
        }
    }
}
