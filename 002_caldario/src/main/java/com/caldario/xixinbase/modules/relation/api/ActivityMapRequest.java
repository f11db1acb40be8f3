/*
 * A queued task that loads map-style data for an Activity through AsyncLoadData, reporting through
 * ActivityMapCallback. It passes no ViewGroup and leaves caching enabled, unlike the list and
 * paged requests.
 */
package com.caldario.xixinbase.modules.relation.api;

import android.app.Activity;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class ActivityMapRequest extends BaseNetTask {
    final Activity activity;
    final Map params;
    final com.caldario.xixinbase.callback.ResultCallback callback;
    final String cacheKey;

    /**
     * The priority goes to BaseNetTask; cacheKey is what ActivityMapCallback later hands to
     * NetExecutor.
     */
    ActivityMapRequest(int priority, Activity activity, Map map, String cacheKey, com.caldario.xixinbase.callback.ResultCallback resultCallback) {
        super(priority);
        this.activity = activity;
        this.params = map;
        this.cacheKey = cacheKey;
        this.callback = resultCallback;
    }

    @Override
    public void execute() {
        // Configured with result type, verify and default-params calls before execute() starts the
        // load.
        AsyncLoadData asyncLoadData = new AsyncLoadData(this.activity, this.params, new ActivityMapCallback(this), null, null);
        asyncLoadData.setResultType(3);
        asyncLoadData.disableVerify();
        asyncLoadData.disableDefaultParams();
        asyncLoadData.execute();
    }
}
