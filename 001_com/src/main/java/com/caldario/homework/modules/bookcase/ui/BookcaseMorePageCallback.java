/*
 * Handles a paged bookcase result. The progress bar is hidden first on every outcome. A non-empty
 * page goes to onEpaperLoaded. An empty page turns pull-to-load-more off and then either updates
 * the empty view (first page) or shows a no-more-books toast (later page). Error events show their
 * data as an error toast.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

class BookcaseMorePageCallback extends ItemCallback {

    final BookcaseActivity activity;

    BookcaseMorePageCallback(BookcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        activity.hideMiddleProgressBar();
        BasePaging shopResult = (BasePaging) data;
        // The page list is read from BasePaging without a null check, so the result must carry a
        // list.
        List<EpaperInfo> epapers = shopResult.getPageList();
        if (epapers.size() > 0) {
            activity.onEpaperLoaded(epapers);
        } else if (activity.isRefresh) {
            activity.updateVisibility(true);
            activity.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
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
