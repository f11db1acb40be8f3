/*
 * A queued network task that loads a group list. execute() builds an AsyncLoadData from the stored
 * activity, params, container and the reloadable given by the caller, and asks for the response
 * parsed as List<GroupInfo>.
 */
package com.caldario.xixinbase.modules.relation.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.libs.utils.Reloadable;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class GroupInfoListLoader extends BaseNetTask {
    final Activity activity;
    final Map params;
    final String taskTag;
    final ResultCallback callback;
    final ViewGroup container;
    final Reloadable reloadable;

    GroupInfoListLoader(final int taskType, final Activity activity, final Map params, final String taskTag, final ResultCallback callback, final ViewGroup container, final Reloadable reloadable) {
        super(taskType);
        this.activity = activity;
        this.params = params;
        this.taskTag = taskTag;
        this.callback = callback;
        this.container = container;
        this.reloadable = reloadable;
    }

    @Override
    public void execute() {
        // The loader passes itself to GroupInfoListCallback, which reads taskTag and callback from
        // it once the request ends, in order to finish the task and report the outcome.
        final AsyncLoadData loadData = new AsyncLoadData(this.activity, this.params, new GroupInfoListCallback(this), this.container, this.reloadable);
        loadData.setResultType(3);
        loadData.setResponseType(new GroupInfoListTypeToken(this).getType());
        loadData.execute();
    }
}
