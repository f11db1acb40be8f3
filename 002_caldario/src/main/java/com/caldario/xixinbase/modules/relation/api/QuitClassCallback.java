/*
 * Relays an HTTP outcome to an optional ResultCallback, mapping a transport error to
 * failed(errorCode, "").
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class QuitClassCallback extends HttpCallback {
    final ResultCallback callback;

    QuitClassCallback(final ResultCallback callback) {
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
            // Only ret 0 together with errcode 0 counts as success. Any other pair reports errcode
            // and msg, so ret 1 with errcode 0 gives failed(0, msg).
            if (ret == 0 && errcode == 0) {
                this.callback.success(data);
            }
            else {
                this.callback.failed(errcode, msg);
            }
        }
    }
}
