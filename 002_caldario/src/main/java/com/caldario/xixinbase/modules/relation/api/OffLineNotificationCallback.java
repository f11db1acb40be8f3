/*
 * Relays the outcome of an OffLineNotificationRequest to its ResultCallback. The shared
 * NetExecutor is told first that the request's cacheKey is finished, on both paths.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class OffLineNotificationCallback
        extends RequestCallback {
    final OffLineNotificationRequest owner;

    OffLineNotificationCallback(OffLineNotificationRequest request) {
        this.owner = request;
    }

    @Override
    public void error(int statusCode) {
        // Unconditional, so a null callback never keeps the task from being marked done.
        NetExecutor.getInstance().onTaskFinished(owner.cacheKey);
        if (owner.callback != null) {
            owner.callback.failed(statusCode, "");
        }
    }

    @Override
    public void success(Object obj, int statusCode, int errorCode, String errorMessage) {
        NetExecutor.getInstance().onTaskFinished(owner.cacheKey);
        if (owner.callback != null) {
            // Here the second parameter is named statusCode; both it and errorCode must be zero,
            // and failure reports errorCode, e.g. 0 and 8 give failed(8, errorMessage).
            if (statusCode == 0 && errorCode == 0) {
                owner.callback.success(obj);
            } else {
                owner.callback.failed(errorCode, errorMessage);
            }
        }
    }
}
