/*
 * Applies one page of check-work results to CheckWorkActivity's pull-to-refresh list. On success,
 * page 1 replaces the adapter contents, sets the empty view and is cached under a key built from
 * workType. Later pages are appended, and load-more is switched off once the page reaches
 * pageCount. On onEvent or onSelect, the refresh and load-more indicators stop and pageIndex steps
 * back one page. onEvent also shows obj as an error toast.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;

import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

class CheckWorkPagingCallback extends ItemCallback {

    final CheckWorkActivity activity;

    CheckWorkPagingCallback(CheckWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int flagStatus, Object obj) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Steps back only above page 1, so this path never takes pageIndex below 1. A failure at
        // page 3 leaves 2, and a failure at page 1 leaves 1.
        if (activity.pageIndex != 1) {
            activity.pageIndex--;
        }
        activity.hideMiddleProgressBar();
        activity.showToastError(String.valueOf(obj));
    }

    @Override
    public void onSelect(Object obj) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (activity.pageIndex != 1) {
            activity.pageIndex--;
        }
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onDefault(Object obj) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        BasePaging basePaging = (BasePaging) obj;
        List data = basePaging.getPageList();
        if (activity.pageIndex == 1) {
            if (data != null && !data.isEmpty()) {
                activity.noDataView.setVisibility(View.GONE);
            } else {
                activity.noDataView.setVisibility(View.VISIBLE);
            }
            // Clearing before addItems below makes page 1 replace the list rather than extend it.
            activity.adapter.clear();
            // Only the first page is cached, under KEY_CHECK_WORK followed by workType (workType 2
            // gives KEY_CHECK_WORK2). The page list is cast to Serializable.
            ObjectCache.getInstance().putObject("KEY_CHECK_WORK" + activity.workType, (Serializable) data);
        }
        // Page 2 of 2 disables pull-to-load, while page 1 of 3 keeps it enabled.
        if (basePaging.getPage() >= basePaging.getPageCount()) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }
        activity.adapter.addItems(data);
        activity.hideMiddleProgressBar();
    }
}
