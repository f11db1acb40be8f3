/*
 * Handles a choice from the date popup. The title of the chosen PopupMenuItem is shown as the date
 * and used to compute the time range, then the menu closes and foot marks reload.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.xixinbase.widget.PopupMenuItem;

import java.util.List;

class ParentingGpsFootMarkPlaceClickListener implements AdapterView.OnItemClickListener {
    private final ParentingGpsFootMarkActivity activity;
    /**
     * Raw list, the same one that backs the popup, so position indexes it directly; each item is
     * cast to PopupMenuItem when read.
     */
    private final List list;

    ParentingGpsFootMarkPlaceClickListener(ParentingGpsFootMarkActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showDate(((PopupMenuItem) list.get(position)).getTitle());
        // The time range is set before loadFootMarks is called below.
        activity.computeTimeRange(((PopupMenuItem) list.get(position)).getTitle());
        activity.dateAdapter.dismissMenu();
        activity.loadFootMarks();
    }
}
