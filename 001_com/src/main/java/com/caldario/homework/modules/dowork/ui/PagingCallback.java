/*
 * Finishes one page request for DoWorkActivity1's pull-to-refresh list. Each method first ends
 * both the header and footer refresh animations. The two failure paths move pageIndex back. The
 * result path fills the adapter, caches the first page and decides whether more pages can be
 * pulled.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

class PagingCallback extends ItemCallback {
    final DoWorkActivity1 activity;

    PagingCallback(DoWorkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int callType, Object errObj) {
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        // pageIndex moves back by one but never below 1; e.g. a failed load with pageIndex 3
        // leaves it at 2, while a failed first page stays at 1.
        if (activity.pageIndex != 1) {
            activity.pageIndex--;
        }
        activity.hideMiddleProgressBar();
        activity.showToastError(String.valueOf(errObj));
    }

    @Override
    public void onSelect(Object obj) {
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        if (activity.pageIndex != 1) {
            activity.pageIndex--;
        }
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onDefault(Object obj) {
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        BasePaging dataList = (BasePaging) obj;
        List list = dataList.getPageList();
        // Only the first page clears the adapter, toggles the no-data view and writes the list to
        // the cache under a key that ends with filterStatus, so later pages are only appended.
        if (activity.pageIndex == 1) {
            if (list == null || list.isEmpty()) {
                activity.noDataView.setVisibility(View.VISIBLE);
            } else {
                activity.noDataView.setVisibility(View.GONE);
            }

            activity.adapter.clear();
            ObjectCache.getInstance().putObject("KEY_DO_WORK_DETAIL" + activity.filterStatus, (Serializable) list);
        }
        // Loading more stays enabled only while the page number is below the page count; e.g. page
        // 2 of 2 turns it off.
        if (dataList.getPage() >= dataList.getPageCount()) {
            activity.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            activity.refreshView.setEnablePullLoadMoreDataStatus(true);
        }
        activity.adapter.addGroups(list);

        activity.hideMiddleProgressBar();

        // Every group, old and new, is expanded after the add, so appended pages also show open.
        int count = activity.adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            activity.listView.expandGroup(i);
        }
    }
}
