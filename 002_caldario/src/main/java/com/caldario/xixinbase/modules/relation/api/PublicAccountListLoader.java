/*
 * A queued network task for one page of a public-account search. execute() runs an AsyncLoadData
 * over params with two helpers: a PublicAccountListCallback, which finishes the task under
 * taskTag, and a PublicAccountListReloader, which repeats the search. The response is parsed as
 * List<PublicAccountInfo>.
 */
package com.caldario.xixinbase.modules.relation.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class PublicAccountListLoader extends BaseNetTask {
    final Activity activity;
    final Map params;
    final String taskTag;
    final ResultCallback callback;
    final ViewGroup container;
    /**
     * execute() does not read keyword, type, page or pageSize. PublicAccountListReloader uses them
     * to call PublicAccountRequests.search again.
     */
    final String keyword;
    final int type;
    final int page;
    final int pageSize;

    PublicAccountListLoader(final int taskType, final Activity activity, final Map params, final String taskTag, final ResultCallback callback, final ViewGroup container, final String keyword, final int type, final int page, final int pageSize) {
        super(taskType);
        this.activity = activity;
        this.params = params;
        this.taskTag = taskTag;
        this.callback = callback;
        this.container = container;
        this.keyword = keyword;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void execute() {
        final AsyncLoadData loadData = new AsyncLoadData(this.activity, this.params, new PublicAccountListCallback(this), this.container, new PublicAccountListReloader(this));
        loadData.setResultType(3);
        loadData.setResponseType(new PublicAccountListTypeToken(this).getType());
        loadData.execute();
    }
}
