/*
 * Caches the four views of one child grid cell so a recycled view skips repeated findViewById
 * lookups.
 */
package com.caldario.xixin.modules.desk.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
    ImageView photo;
    TextView name;
    ImageView selected;
    ImageView pressed;

    final ParentingGpsMainActivity activity;

    ChildViewHolder(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }
}
