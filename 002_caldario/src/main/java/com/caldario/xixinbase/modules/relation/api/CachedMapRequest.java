/*
 * A queued task that sends its parameter map through AsyncHttpRequest instead of AsyncLoadData, so
 * it needs no Activity. CachedMapCallback reports the outcome.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.AsyncHttpRequest;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class CachedMapRequest extends BaseNetTask {
    final Map params;
    final com.caldario.xixinbase.callback.ResultCallback callback;
    final String cacheKey;

    CachedMapRequest(int priority, Map map, String cacheKey, com.caldario.xixinbase.callback.ResultCallback callback) {
        super(priority);
        this.params = map;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Only the result type and disableVerify are set before execute(); no cache or
        // default-params calls are made.
        AsyncHttpRequest request = new AsyncHttpRequest(this.params, new CachedMapCallback(this));
        request.setResultType(3);
        request.disableVerify();
        request.execute();
    }
}
