/*
 * Caches the four views of one child row so a recycled row can be rebound without looking them up
 * again; the adapter fills the fields after construction.
 */
package com.caldario.xixin.modules.desk.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ParentingGpsFootMarkChildViewHolder {
    ImageView pressedView;
    ImageView photoView;
    ImageView selectedView;
    TextView nameView;

    final ParentingGpsFootMarkActivity activity;

    ParentingGpsFootMarkChildViewHolder(ParentingGpsFootMarkActivity activity) {
        this.activity = activity;
    }
}
