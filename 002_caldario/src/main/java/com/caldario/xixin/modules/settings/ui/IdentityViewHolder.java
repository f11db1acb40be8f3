/*
 * Caches one identity row's name and check views; IdentityListAdapter stores it in the row's tag
 * for reuse.
 */
package com.caldario.xixin.modules.settings.ui;

import android.widget.ImageView;
import android.widget.TextView;

class IdentityViewHolder {

    final IdentityListAdapter adapter;

    TextView nameText;
    ImageView checkImage;

    IdentityViewHolder(IdentityListAdapter adapter) {
        this.adapter = adapter;
    }
}
