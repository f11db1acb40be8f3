/*
 * Relays the outcome of an ActivityMapRequest to its ResultCallback. Completion is reported to the
 * shared NetExecutor under the request's cacheKey before anything else, whether the request
 * errored or returned.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.RequestCallback;
import com.caldario.xixinbase.modules.relation.netqueue.NetExecutor;

class ActivityMapCallback
        extends RequestCallback {
    final ActivityMapRequest activityMapRequest;

    ActivityMapCallback(ActivityMapRequest owner) {
        this.activityMapRequest = owner;
    }

    @Override
    public void error(int statusCode) {
        // Sent first and unconditionally, so a null caller callback still lets the executor learn
        // the task ended.
        NetExecutor.getInstance().onTaskFinished(activityMapRequest.cacheKey);
        if (activityMapRequest.callback != null) {
            activityMapRequest.callback.failed(statusCode, "");
        }
    }

    @Override
    public void success(Object obj, int errorCode, int errorCode2, String errorData) {
        NetExecutor.getInstance().onTaskFinished(activityMapRequest.cacheKey);
        if (activityMapRequest.callback != null) {
            // Success needs both codes zero; for example codes 1 and 0 still go to failed,
            // carrying errorCode2 of 0.
            if (errorCode == 0 && errorCode2 == 0) {
                activityMapRequest.callback.success(obj);
            } else {
                activityMapRequest.callback.failed(errorCode2, errorData);
            }
        }
    }
}
