/*
 * A queued task that fetches offline notifications through AsyncHttpRequest. It asks for the
 * response as an OffLineNotification, and OffLineNotificationCallback reports back to NetExecutor
 * and the caller.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.xixinbase.modules.relation.bean.OffLineNotification;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class OffLineNotificationRequest extends BaseNetTask {
    final Map params;
    final com.caldario.xixinbase.callback.ResultCallback callback;
    final String cacheKey;

    /**
     * Priority goes to BaseNetTask; cacheKey identifies the task to NetExecutor on completion.
     */
    OffLineNotificationRequest(int priority, Map params, String cacheKey, com.caldario.xixinbase.callback.ResultCallback callback) {
        super(priority);
        this.params = params;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void execute() {
        AsyncHttpRequest request = new AsyncHttpRequest(this.params, new OffLineNotificationCallback(this));
        request.setResultType(3);
        // The response class is set before execute(); unlike the other tasks, this one makes no
        // disable calls.
        request.setResponseClass(OffLineNotification.class);
        request.execute();
    }
}
