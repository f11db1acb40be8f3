/*
 * Applies one page of app-center results to the activity's pull list. A null or empty page
 * disables load-more and stops the refresh. Otherwise the page is appended unless noMoreData is
 * set. A page shorter than 20 marks the end of the data.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;

import java.util.List;

class AppCenterLoadCallback extends ResultCallback {

    final AppCenterActivity activity;

    /**
     * When true, appList is cleared and the page is cached before it is appended.
     */
    final boolean refresh;

    AppCenterLoadCallback(AppCenterActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(Object obj) {
        activity.hideMiddleProgressBar();
        Logger.debug(activity.TAG, "应用中心网上加载成功");
        List<AppInfo> listTemp = (List<AppInfo>) obj;
        if (listTemp == null || listTemp.size() == 0) {
            activity.appListView.setPullLoadEnable(false);
            activity.appListView.showNoMoreData();
            activity.showToastAlert(R.string.no_more);
            activity.appListView.stopRefresh();
            return;
        }
        if (refresh) {
            activity.appList.clear();
            activity.saveAppsToCache(listTemp);
        }

        if (listTemp != null && listTemp.size() != 0) {
            if (!activity.noMoreData) {
                activity.appList.addAll(listTemp);
            }
            activity.appListView.stopRefresh();
            if (activity.appList.size() > 0) {
                activity.appAdapter.notifyDataSetChanged();
            }
            // 20 items count as a full page, so more may follow; a 12-item page sets noMoreData
            // instead.
            if (listTemp.size() >= 20) {
                activity.appListView.setPullLoadEnable(true);
                activity.appListView.stopLoadMore();
            } else {
                activity.appListView.setPullLoadEnable(true);
                activity.appListView.stopLoadMore();
                // The no-more footer stays hidden only for a short first page that arrives while
                // noMoreData is still false.
                if (!(activity.pageIndex == 1 && !activity.noMoreData)) {
                    activity.appListView.showNoMoreData();
                }
                activity.noMoreData = true;
            }
        }
    }

    @Override
    public void failed(int errno, Object obj) {
        // On page 1 the load-more state is left as is; later pages re-enable pulling after a
        // failure.
        if (activity.pageIndex != 1) {
            activity.appListView.setPullLoadEnable(true);
            activity.appListView.stopLoadMore();
        }
        activity.appListView.stopRefresh();
        activity.hideMiddleProgressBar();
        Logger.debug(activity.TAG, "应用中心网上加载失败");
        activity.showToastError(R.string.loading_failed);
    }
}
