/*
 * Group-click handler for the details screen's catalogue list. It keeps the activity reference but
 * never reads it.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.view.View;
import android.widget.ExpandableListView;

class CatalogueGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final BookcaseDetailsActivity activity;

    CatalogueGroupClickListener(BookcaseDetailsActivity activity) {
        this.activity = activity;
    }

    // Consumes group clicks so groups do not collapse
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The group position and id are ignored, so every group click gets the same handled
        // result.
        return true;
    }

}
