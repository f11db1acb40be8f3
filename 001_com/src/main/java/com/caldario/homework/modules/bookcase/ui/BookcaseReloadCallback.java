/*
 * Callback that replaces the bookcase activity's epaperList contents with a non-empty list of
 * epapers and redraws the adapter; the other outcomes are left empty.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.util.List;

class BookcaseReloadCallback extends ItemCallback {

    final BookcaseActivity activity;

    BookcaseReloadCallback(BookcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        // The cast assumes the result is a list of EpaperInfo.
        List<EpaperInfo> epapers = (List<EpaperInfo>) data;
        // Null or empty results keep whatever the grid already shows.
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
