/*
 * Callback that replaces the bookcase activity's epaperList contents with a non-empty list of
 * epapers and tells the adapter to redraw; the event and select outcomes do nothing.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

class BookcaseLoadCallback extends ItemCallback {

    final BookcaseActivity activity;

    BookcaseLoadCallback(BookcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        // The cast assumes the result is a list of EpaperInfo.
        List<EpaperInfo> epapers = (List<EpaperInfo>) data;
        // A null or empty list leaves the grid's current contents as they are instead of blanking
        // it.
        if ((null != epapers) && (epapers.size() > 0)) {
            activity.epaperList.clear();
            activity.epaperList.addAll(epapers);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(int event, Object data) {
    }

    @Override
    public void onSelect(Object data) {
    }

}
