/*
 * A queued task that loads list data for an Activity through AsyncLoadData, with
 * ActivityListCallback reporting the outcome. Its priority goes to BaseNetTask, and its cacheKey
 * identifies it to NetExecutor when it finishes.
 */
package com.caldario.xixinbase.modules.relation.api;

import android.app.Activity;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class ActivityListRequest extends BaseNetTask {
    final Activity activity;
    final Map params;
    final com.caldario.xixinbase.callback.ResultCallback callback;
    final String cacheKey;

    ActivityListRequest(int priority, Activity activity, Map params, String cacheKey, com.caldario.xixinbase.callback.ResultCallback callback) {
        super(priority);
        this.activity = activity;
        this.params = params;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void execute() {
        AsyncLoadData loadData = new AsyncLoadData(this.activity, this.params, new ActivityListCallback(this), null, null);
        loadData.setResultType(3);
        // Unlike the cached and map requests, this one calls disableCache as well as disableVerify
        // and disableDefaultParams, all before execute().
        loadData.disableCache();
        loadData.disableVerify();
        loadData.disableDefaultParams();
        loadData.execute();
    }
}
