/*
 * Relays a load-group-info response to a ResultCallback, dropping every outcome when that callback
 * is null.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;

final class LoadGroupInfoCallback
        extends RequestCallback {
    final com.caldario.xixinbase.callback.ResultCallback callback;

    LoadGroupInfoCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void error(int statusCode) {
        // A transport error passes its status code with an empty message.
        if (this.callback != null) {
            this.callback.failed(statusCode, "");
        }
    }

    @Override
    public void success(Object result, int errorCode, int errorCode2, String errorMsg) {
        if (this.callback != null) {
            // Either nonzero code is a failure; codes 2 and 9 give failed(9, errorMsg).
            if (errorCode != 0 || errorCode2 != 0) {
                this.callback.failed(errorCode2, errorMsg);
            } else {
                this.callback.success(result);
            }
        }
    }
}
