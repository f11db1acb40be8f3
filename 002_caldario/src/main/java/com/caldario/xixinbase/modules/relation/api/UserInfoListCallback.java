/*
 * Ends a UserInfoListLoader task. It tells NetExecutor that the taskTag is finished, then relays
 * the outcome to the loader's callback if one is set.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class UserInfoListCallback extends HttpCallback {
    final UserInfoListLoader loader;

    UserInfoListCallback(final UserInfoListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void success(final Object data, final int ret, final int errcode, final String msg) {
        // The base three-argument success runs first, before the task is marked finished, and
        // errcode is not passed to it.
        super.success(data, ret, msg);
        NetExecutor.getInstance().onTaskFinished(this.loader.taskTag);
        if (this.loader.callback != null) {
            // A failure here forwards errcode and msg, for example failed(8, msg) for ret 0 with
            // errcode 8.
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
