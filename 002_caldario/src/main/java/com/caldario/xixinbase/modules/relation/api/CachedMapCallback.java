/*
 * Relays the outcome of a CachedMapRequest to its ResultCallback. The shared NetExecutor is told
 * the request's cacheKey is finished before the caller is notified, whichever way the request
 * ended.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class CachedMapCallback
        extends RequestCallback {
    final CachedMapRequest owner;

    CachedMapCallback(CachedMapRequest cachedMapRequest) {
        this.owner = cachedMapRequest;
    }

    @Override
    public void error(int statusCode) {
        // Unconditional, so a missing callback never keeps the task from being marked done.
        NetExecutor.getInstance().onTaskFinished(owner.cacheKey);
        if (owner.callback != null) {
            owner.callback.failed(statusCode, "");
        }
    }

    @Override
    public void success(Object obj, int errorCode, int errorCode2, String errorStatus) {
        NetExecutor.getInstance().onTaskFinished(owner.cacheKey);
        if (owner.callback != null) {
            // Both codes must be zero; codes 0 and 4 give failed(4, errorStatus).
            if (errorCode == 0 && errorCode2 == 0) {
                owner.callback.success(obj);
            } else {
                owner.callback.failed(errorCode2, errorStatus);
            }
        }
    }
}
