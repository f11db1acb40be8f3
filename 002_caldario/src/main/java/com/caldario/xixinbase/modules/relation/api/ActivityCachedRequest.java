/*
 * A queued network task that loads data for an Activity through AsyncLoadData, with
 * ActivityCachedCallback reporting back. Unlike the list and paged requests, it also keeps a
 * ViewGroup and never calls disableCache.
 */
package com.caldario.xixinbase.modules.relation.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class ActivityCachedRequest extends BaseNetTask {
    final Activity activity;
    final Map params;
    final com.caldario.xixinbase.callback.ResultCallback callback;
    final ViewGroup group;
    /**
     * Key under which NetExecutor is told this task finished; the caller supplies it as id.
     */
    final String cacheKey;

    ActivityCachedRequest(int priority, Activity activity, Map params, String id, com.caldario.xixinbase.callback.ResultCallback callback, ViewGroup group) {
        super(priority);
        this.activity = activity;
        this.params = params;
        this.cacheKey = id;
        this.callback = callback;
        this.group = group;
    }

    @Override
    public void execute() {
        // The group is handed to AsyncLoadData here, where the sibling requests pass null; the
        // loader is configured fully before execute() is called.
        AsyncLoadData loadData = new AsyncLoadData(this.activity, this.params, new ActivityCachedCallback(this), this.group, null);
        loadData.setResultType(3);
        loadData.disableVerify();
        loadData.disableDefaultParams();
        loadData.execute();
    }
}
