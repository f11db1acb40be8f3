/*
 * Turns an HTTP result into a ResultCallback call. When the callback is null, both success and
 * error are ignored.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class SubmitGroupApplicationCallback extends HttpCallback {
    final ResultCallback callback;

    SubmitGroupApplicationCallback(final ResultCallback callback) {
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
            // Failure is any non-zero ret or errcode, and only errcode and msg are passed. For
            // example, ret 5 with errcode 0 reports failed(0, msg).
            if (ret == 0 && errcode == 0) {
                this.callback.success(data);
            }
            else {
                this.callback.failed(errcode, msg);
            }
        }
    }
}
