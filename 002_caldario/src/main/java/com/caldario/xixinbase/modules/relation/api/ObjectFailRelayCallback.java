/*
 * Relays a response to a ResultCallback, reporting the first code and the response object on
 * failure.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;

final class ObjectFailRelayCallback
        extends RequestCallback {
    final com.caldario.xixinbase.callback.ResultCallback callback;

    ObjectFailRelayCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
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
            // Unlike the sibling relays, failed gets errorCode rather than errorCode2: codes 3 and
            // 0 give failed(3, result).
            if (errorCode != 0 || errorCode2 != 0) {
                this.callback.failed(errorCode, result);
            } else {
                this.callback.success(result);
            }
        }
    }
}
