/*
 * Relays a generic response to a ResultCallback; when that callback is null, every outcome is
 * dropped.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;

final class ResultRelayCallback
        extends RequestCallback {
    final com.caldario.xixinbase.callback.ResultCallback callback;

    ResultRelayCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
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
    public void success(Object result, int errorCode, int errorCode2, String errorStatus) {
        if (this.callback != null) {
            // Either nonzero code fails with errorCode2 and errorStatus; codes 0 and 0 pass the
            // response object to success.
            if (errorCode != 0 || errorCode2 != 0) {
                this.callback.failed(errorCode2, errorStatus);
            } else {
                this.callback.success(result);
            }
        }
    }
}
