/*
 * Bridges HttpCallback to ResultCallback. A network error yields failed(errorCode, ""), and a
 * response is judged by its ret and errcode.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.HttpCallback;
import com.caldario.xixinbase.callback.ResultCallback;

final class DestroyClassCallback extends HttpCallback {
    final ResultCallback callback;

    DestroyClassCallback(final ResultCallback callback) {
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
            // Zero in both fields is the only success case. Otherwise ret is dropped, and failed
            // receives errcode and the server msg.
            if (ret == 0 && errcode == 0) {
                this.callback.success(data);
            }
            else {
                this.callback.failed(errcode, msg);
            }
        }
    }
}
