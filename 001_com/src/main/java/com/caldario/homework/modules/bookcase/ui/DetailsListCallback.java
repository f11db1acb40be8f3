/*
 * Passes a non-empty details list to the details activity's showModules; null or empty lists and
 * the event and select outcomes do nothing.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class DetailsListCallback extends ItemCallback {

    final BookcaseDetailsActivity activity;

    DetailsListCallback(BookcaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        // A raw List is used, so element types are not checked here.
        List details = (List) data;
        if ((null != details) && (details.size() > 0)) {
            activity.showModules(details);
        }
    }

    @Override
    public void onEvent(int event, Object data) {
    }

    @Override
    public void onSelect(Object data) {
    }

}
