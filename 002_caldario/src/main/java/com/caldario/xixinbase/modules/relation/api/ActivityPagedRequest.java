/*
 * A queued task that loads one page of data for an Activity through AsyncLoadData, with
 * ActivityPagedCallback reporting back. Paging values, if any, travel inside the params map.
 */
package com.caldario.xixinbase.modules.relation.api;

import android.app.Activity;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class ActivityPagedRequest extends BaseNetTask {
    final Activity activity;
    final Map params;
    final com.caldario.xixinbase.callback.ResultCallback callback;
    final String cacheKey;

    /**
     * Priority goes to BaseNetTask; cacheKey identifies the task to NetExecutor on completion.
     */
    ActivityPagedRequest(int priority, Activity activity, Map params, String cacheKey, com.caldario.xixinbase.callback.ResultCallback callback) {
        super(priority);
        this.activity = activity;
        this.params = params;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void execute() {
        AsyncLoadData loadData = new AsyncLoadData(this.activity, this.params, new ActivityPagedCallback(this), null, null);
        loadData.setResultType(3);
        // Like the list request, caching is disabled here along with verify and default params,
        // all before execute().
        loadData.disableCache();
        loadData.disableVerify();
        loadData.disableDefaultParams();
        loadData.execute();
    }
}
