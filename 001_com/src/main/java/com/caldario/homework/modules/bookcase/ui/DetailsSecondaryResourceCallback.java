/*
 * Handles the module resource result for the details screen. A non-empty list goes to
 * onModulesLoaded, and an empty one shows the epaper_useless_res toast. Both failure outcomes
 * finish with resetModulesIfEmpty.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class DetailsSecondaryResourceCallback extends ItemCallback {

    final BookcaseDetailsActivity activity;

    DetailsSecondaryResourceCallback(BookcaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        activity.hideMiddleProgressBar();
        List resources = (List) data;
        // The size check has no null guard, so a successful result must be a list.
        if (resources.size() > 0) {
            activity.onModulesLoaded(resources);
        } else {
            activity.showToastAlert(activity.getString(R.string.epaper_useless_res));
        }
    }

    @Override
    public void onEvent(int event, Object data) {
        // Unlike onSelect, this path calls showLoadError instead of hideMiddleProgressBar before
        // the reset.
        activity.showLoadError(String.valueOf(data));
        activity.resetModulesIfEmpty();
    }

    @Override
    public void onSelect(Object data) {
        activity.hideMiddleProgressBar();
        activity.resetModulesIfEmpty();
    }

}
