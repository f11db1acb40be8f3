/*
 * Receives one book's details for the details screen: stores the EpaperInfo on the activity and
 * starts loadData. Error events show their data as a toast, and the select outcome shows the
 * network-error string. The progress bar is hidden on all three paths.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

class DetailsInfoCallback extends ItemCallback {

    final BookcaseDetailsActivity activity;

    DetailsInfoCallback(BookcaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        activity.hideMiddleProgressBar();
        EpaperInfo epaper = (EpaperInfo) data;
        // A null result only hides the progress bar; loadData is not started.
        if (null != epaper) {
            // epaperInfo is assigned before loadData so the follow-up loads read the new book.
            activity.epaperInfo = epaper;
            activity.loadData();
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
        activity.showToastError(R.string.pull_to_refresh_network_error);
    }

}
