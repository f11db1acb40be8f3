/*
 * Callback for one page of work items; every outcome first stops the list's refresh and load-more
 * indicators. Failures step pageIndex back and hide the progress bar, and onEvent also toasts the
 * message. Success replaces the items on page 1 or appends them after, and allows pull-to-load
 * only while pages remain.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

/**
 * 作业分页加载回调
 */
class WorkPagingCallback extends ItemCallback {

    final DoWorkActivity activity;

    WorkPagingCallback(DoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Object result) {
        /* 恢复状态 */
        activity.workListView.stopRefresh();
        activity.workListView.stopLoadMore();

        // Example: a failure at pageIndex 3 leaves it at 2, while a failure at pageIndex 1 leaves
        // it at 1.
        if (activity.pageIndex != 1) {
            activity.pageIndex--;
        }
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onEvent(int action, Object result) {
        /* 恢复状态 */
        activity.workListView.stopRefresh();
        activity.workListView.stopLoadMore();

        if (activity.pageIndex != 1) {
            activity.pageIndex--;
        }
        activity.hideMiddleProgressBar();
        activity.showToastError(String.valueOf(result));
    }

    @Override
    public void onDefault(Object result) {
        /* 恢复状态 */
        activity.workListView.stopRefresh();
        activity.workListView.stopLoadMore();

        /* 解析页面 */
        BasePaging original = (BasePaging) result;
        List workInfoList = original.getPageList();

        /* 处理分页 */
        if (activity.pageIndex == 1) {
            /* 取消无数据提示 */
            if (workInfoList != null && !workInfoList.isEmpty()) {
                activity.noDataImage.setVisibility(View.GONE);
            }
            // Page 1 clears the adapter even when the new page is empty; noDataImage is only ever
            // hidden here, never shown.
            activity.workAdapter.clear();   // 清空数据集
        }

        /* 设置加载标记 */
        if (original.getPage() >= original.getPageCount()) {
            // Example: page 3 of 3 disables pull-to-load and page 2 of 3 enables it; a page number
            // beyond the page count also disables it.
            activity.workListView.setPullLoadEnable(false);
        } else {
            activity.workListView.setPullLoadEnable(true);
        }

        /* 更新数据集 */
        activity.workAdapter.addWorks(workInfoList);

        /* 加载完成 */
        activity.hideMiddleProgressBar();
    }
}
