/*
 * Relays a quit-discussion response to a ResultCallback; when that callback is null, every outcome
 * is dropped.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;

final class QuitDiscussCallback
        extends RequestCallback {
    final com.caldario.xixinbase.callback.ResultCallback callback;

    QuitDiscussCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void error(int statusCode) {
        if (callback != null) {
            // A transport error passes its status code with an empty message.
            callback.failed(statusCode, "");
        }
    }

    @Override
    public void success(Object result, int errorCode, int errorCode2, String errorStatus) {
        if (callback != null) {
            // Either nonzero code fails; codes 1 and 2 give failed(2, errorStatus).
            if (errorCode != 0 || errorCode2 != 0) {
                callback.failed(errorCode2, errorStatus);
            } else {
                callback.success(result);
            }
        }
    }
}
