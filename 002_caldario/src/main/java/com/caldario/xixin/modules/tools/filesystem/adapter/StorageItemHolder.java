/*
 * Caches the views of one storage row. StorageListAdapter.getView fills it when it inflates a row,
 * stores it as the row's tag and reads it back for recycled rows.
 */
package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.widget.SpringCheckBox;

class StorageItemHolder {
    ImageView iconView;
    TextView nameView;
    TextView sizeView;
    SpringCheckBox checkBox;
    TextView descriptionView;
    View divider;
    LinearLayout contentLayout;
    final StorageListAdapter adapter;

    StorageItemHolder(StorageListAdapter adapter) {
        this.adapter = adapter;
    }
}
