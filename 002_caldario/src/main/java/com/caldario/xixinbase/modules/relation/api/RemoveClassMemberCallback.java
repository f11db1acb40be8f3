/*
 * Forwards the HTTP outcome to a ResultCallback, if one is present. A network error arrives with
 * an empty message.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class RemoveClassMemberCallback extends HttpCallback {
    final ResultCallback callback;

    RemoveClassMemberCallback(final ResultCallback callback) {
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
            // Success needs both codes at zero. Otherwise failed(errcode, msg) is called, and ret
            // is not reported.
            if (ret == 0 && errcode == 0) {
                this.callback.success(data);
            }
            else {
                this.callback.failed(errcode, msg);
            }
        }
    }
}
