/*
 * Handles the page list. A non-empty list replaces checkDetails and shows entry 0, then
 * loadCheckDetails always follows. An event outcome also goes to loadCheckDetails, and onSelect is
 * ignored.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class PageListCallback extends ItemCallback {
    final WorkDetailActivity activity;

    PageListCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object o) {
        List list = (List) o;
        if (list != null && !list.isEmpty()) {
            activity.checkDetails = list;
            activity.showResourceDetail(0);
        }
        activity.loadCheckDetails();
    }

    @Override
    public void onEvent(int flag, Object id) {
        activity.loadCheckDetails();
    }

    @Override
    public void onSelect(Object id) {
    }
}
