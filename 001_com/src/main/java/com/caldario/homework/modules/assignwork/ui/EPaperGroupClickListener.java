/*
 * Group-click listener that returns true for every group, which tells ExpandableListView the click
 * is handled, so its default expand and collapse toggling does not run.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;
import android.widget.ExpandableListView;

class EPaperGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final EPaperActivity activity;

    EPaperGroupClickListener(EPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView adapter, View v, int pos, long id) {
        return true;
    }
}
