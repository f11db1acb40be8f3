/*
 * Handles a paged bookcase result. The progress bar is hidden on every outcome, and non-empty
 * pages go to onEpaperLoaded. An empty first page shows a message chosen by the activity's
 * typeFilter, updates visibility and stops further load-more. An empty later page shows a
 * no-more-books toast instead.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

class BookcasePageCallback extends ItemCallback {

    final BookcaseActivity activity;

    BookcasePageCallback(BookcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        activity.hideMiddleProgressBar();
        BasePaging shopResult = (BasePaging) data;
        // The page list is used without a null check, so the BasePaging result must hold a list.
        List<EpaperInfo> epapers = shopResult.getPageList();
        if (epapers.size() > 0) {
            activity.onEpaperLoaded(epapers);
        } else if (activity.isRefresh) {
            // A typeFilter of 1 selects the epaper_no_buying_book message; any other value selects
            // epaper_load_null.
            if (activity.typeFilter == 1) {
                activity.showToastAlert(activity.getString(R.string.epaper_no_buying_book));
            } else {
                activity.showToastAlert(activity.getString(R.string.epaper_load_null));
            }
            activity.updateVisibility(true);
            // Load-more is switched off so an empty first page cannot be followed by footer
            // requests.
            activity.refreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            // An empty page after the first means paging has reached the end.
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
