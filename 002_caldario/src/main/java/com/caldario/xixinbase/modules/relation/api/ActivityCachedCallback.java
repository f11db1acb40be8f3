/*
 * Relays the outcome of an ActivityCachedRequest to that request's ResultCallback. On both the
 * error and the success path it first reports the request's cacheKey as finished to the shared
 * NetExecutor, and only then looks at the caller's callback.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class ActivityCachedCallback
        extends RequestCallback {
    final ActivityCachedRequest owner;

    ActivityCachedCallback(ActivityCachedRequest request) {
        this.owner = request;
    }

    @Override
    public void error(int statusCode) {
        // Reported before the null check, so the executor hears of completion even when no caller
        // callback was given.
        NetExecutor.getInstance().onTaskFinished(owner.cacheKey);
        if (owner.callback != null) {
            owner.callback.failed(statusCode, "");
        }
    }

    @Override
    public void success(Object content, int errorCode, int errorCode2, String errorMsg) {
        NetExecutor.getInstance().onTaskFinished(owner.cacheKey);
        if (owner.callback != null) {
            // Both codes must be zero to count as success; codes 0 and 7 give failed(7, errorMsg).
            if (errorCode == 0 && errorCode2 == 0) {
                owner.callback.success(content);
            } else {
                owner.callback.failed(errorCode2, errorMsg);
            }
        }
    }
}
