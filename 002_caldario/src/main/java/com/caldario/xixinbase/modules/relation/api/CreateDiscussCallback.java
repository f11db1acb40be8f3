/*
 * Forwards a create-discussion response to a ResultCallback and does nothing when that callback is
 * null.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;

final class CreateDiscussCallback
        extends RequestCallback {
    final com.caldario.xixinbase.callback.ResultCallback callback;

    CreateDiscussCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void error(int statusCode) {
        // A transport error reports its status code with an empty message.
        if (this.callback != null) {
            this.callback.failed(statusCode, "");
        }
    }

    @Override
    public void success(Object result, int errorCode, int errorCode2, String errorMsg) {
        if (this.callback != null) {
            // Either nonzero code means failure, and failed then gets errorCode2 with the response
            // object in place of errorMsg.
            if (errorCode != 0 || errorCode2 != 0) {
                this.callback.failed(errorCode2, result);
                return;
            } else {
                this.callback.success(result);
                return;
            }
        }
    }
}
