/*
 * A queued network task for one page of a user search. It keeps the request params plus the id,
 * keyword, page and pageSize the search was built from. execute() runs an AsyncLoadData whose
 * callback finishes the task, and whose reloader repeats the search from those same values.
 */
package com.caldario.xixinbase.modules.relation.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.caldario.libs.utils.AsyncLoadData;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

import java.util.Map;

final class PagedUserInfoListLoader extends BaseNetTask {
    final Activity activity;
    final Map params;
    final String taskTag;
    final ResultCallback callback;
    final ViewGroup container;
    /**
     * execute() does not use id, keyword, page or pageSize. PagedUserInfoListReloader reads them
     * to call RelationApi.searchUsersByName again with the same container and callback.
     */
    final long id;
    final String keyword;
    final int page;
    final int pageSize;

    PagedUserInfoListLoader(final int taskType, final Activity activity, final Map params, final String taskTag, final ResultCallback callback, final ViewGroup container, final long id, final String keyword, final int page, final int pageSize) {
        super(taskType);
        this.activity = activity;
        this.params = params;
        this.taskTag = taskTag;
        this.callback = callback;
        this.container = container;
        this.id = id;
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void execute() {
        final AsyncLoadData loadData = new AsyncLoadData(this.activity, this.params, new PagedUserInfoListCallback(this), this.container, new PagedUserInfoListReloader(this));
        loadData.setResultType(3);
        loadData.setResponseType(new PagedUserInfoListTypeToken(this).getType());
        loadData.execute();
    }
}
