/*
 * Converts an HTTP response or transport error into a ResultCallback call, and skips everything
 * when the callback is null.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class LoadDiscussInfoCallback extends HttpCallback {
    final ResultCallback callback;

    LoadDiscussInfoCallback(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void error(final int errorCode) {
        if (this.callback != null) {
            this.callback.failed(errorCode, "");
        }
    }

    @Override
    public void success(final Object data, final int ret, final int errcode, final String msg) {
        if (this.callback != null) {
            // A non-zero value in either code is a failure. Only errcode and msg travel onward,
            // and ret is discarded.
            if (ret == 0 && errcode == 0) {
                this.callback.success(data);
            }
            else {
                this.callback.failed(errcode, msg);
            }
        }
    }
}
