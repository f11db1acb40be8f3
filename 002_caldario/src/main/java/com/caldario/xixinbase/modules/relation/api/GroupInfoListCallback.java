/*
 * Completes a GroupInfoListLoader task. It first tells NetExecutor that the task under the
 * loader's taskTag is finished, then relays the result to the loader's callback, if there is one.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class GroupInfoListCallback extends HttpCallback {
    final GroupInfoListLoader loader;

    GroupInfoListCallback(final GroupInfoListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void success(final Object data, final int ret, final int errcode, final String msg) {
        // The finish notice comes first and runs unconditionally, so NetExecutor hears of the task
        // even when callback is null or the request failed.
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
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
