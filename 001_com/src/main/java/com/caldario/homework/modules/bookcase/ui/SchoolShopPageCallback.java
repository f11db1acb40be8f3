/*
 * Handles one school-shop page reply for SchoolShopActivity, hiding the progress bar first on
 * every outcome. Non-empty pages go to appendEpapers. An empty page disables pull-to-load-more; on
 * a refresh it also shows the no-data text and a nothing-loaded toast, otherwise a no-more-books
 * toast. Error events show their data as an error toast.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

class SchoolShopPageCallback extends ItemCallback {

    final SchoolShopActivity activity;

    SchoolShopPageCallback(SchoolShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        activity.hideMiddleProgressBar();
        BasePaging shopResult = (BasePaging) data;
        // The page list is read without a null check, so the BasePaging reply must carry one.
        List<EpaperInfo> epapers = shopResult.getPageList();
        if (epapers.size() > 0) {
            activity.appendEpapers(epapers);
        } else if (activity.isRefreshing) {
            activity.showToastAlert(activity.getString(R.string.epaper_load_null));
            activity.noDataText.setVisibility(View.VISIBLE);
            activity.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            // An empty later page marks the end of the school's list for the current filters.
            activity.showToastAlert(R.string.epaper_nomore_books);
            activity.refreshView.setEnablePullLoadMoreDataStatus(false);
        }
    }

    @Override
    public void onEvent(int event, Object data) {
        activity.hideMiddleProgressBar();
        activity.showToastError(String.valueOf(data));
    }

    @Override
    public void onSelect(Object data) {
        activity.hideMiddleProgressBar();
    }

}
