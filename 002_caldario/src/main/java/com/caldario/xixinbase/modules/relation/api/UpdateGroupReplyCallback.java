/*
 * Relays the HTTP outcome to an optional ResultCallback. A network error gives failed(errorCode,
 * "").
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class UpdateGroupReplyCallback extends HttpCallback {
    final ResultCallback callback;

    UpdateGroupReplyCallback(final ResultCallback callback) {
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
            // When either code is non-zero, failed receives ret and the raw data rather than
            // errcode and msg, so ret 0 with errcode 2 becomes failed(0, data).
            if (ret == 0 && errcode == 0) {
                this.callback.success(data);
            }
            else {
                this.callback.failed(ret, data);
            }
        }
    }
}
