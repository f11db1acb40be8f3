/*
 * Passes the HTTP outcome to a ResultCallback when one is set. A transport error gives
 * failed(errorCode, "") because there is no server message.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class LoadClassDetailCallback extends HttpCallback {
    final ResultCallback callback;

    LoadClassDetailCallback(final ResultCallback callback) {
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
            if (ret == 0 && errcode == 0) {
                // Success is taken only when ret and errcode are both 0. For example, ret 0 with
                // errcode 9 reports failed(9, msg).
                this.callback.success(data);
            }
            else {
                this.callback.failed(errcode, msg);
            }
        }
    }
}
