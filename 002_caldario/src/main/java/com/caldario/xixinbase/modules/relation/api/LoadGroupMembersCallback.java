/*
 * Relays a load-group-members response to a ResultCallback, dropping every outcome when that
 * callback is null.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;

final class LoadGroupMembersCallback
        extends RequestCallback {
    final com.caldario.xixinbase.callback.ResultCallback callback;

    LoadGroupMembersCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void error(int statusCode) {
        // A transport error passes its status code with an empty message.
        if (callback != null) {
            callback.failed(statusCode, "");
        }
    }

    @Override
    public void success(Object result, int errorCode, int errorCode2, String errorMsg) {
        if (callback != null) {
            // On failure the response object, not errorMsg, goes to failed with errorCode2.
            if (errorCode != 0 || errorCode2 != 0) {
                callback.failed(errorCode2, result);
            } else {
                callback.success(result);
            }
        }
    }
}
