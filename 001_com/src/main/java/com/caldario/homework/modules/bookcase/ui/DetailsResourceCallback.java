/*
 * Handles the catalogue resource result for the details screen. A non-empty list goes to
 * onCatalogueLoaded, and an empty one shows the epaper_useless_res toast. Both failure outcomes
 * end with resetCatalogueIfEmpty.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class DetailsResourceCallback extends ItemCallback {

    final BookcaseDetailsActivity activity;

    DetailsResourceCallback(BookcaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        activity.hideMiddleProgressBar();
        List resources = (List) data;
        // The list is sized without a null check, so a successful result must be a list.
        if (resources.size() > 0) {
            activity.onCatalogueLoaded(resources);
        } else {
            activity.showToastAlert(activity.getString(R.string.epaper_useless_res));
        }
    }

    @Override
    public void onEvent(int event, Object data) {
        // This path reports through showLoadError rather than calling hideMiddleProgressBar as
        // onSelect does.
        activity.showLoadError(String.valueOf(data));
        activity.resetCatalogueIfEmpty();
    }

    @Override
    public void onSelect(Object data) {
        activity.hideMiddleProgressBar();
        activity.resetCatalogueIfEmpty();
    }

}
