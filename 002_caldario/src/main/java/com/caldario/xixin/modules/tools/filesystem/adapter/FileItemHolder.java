/*
 * Holds the views of one file row. The adapter that inflates the row fills these fields, so the
 * row's views are looked up once and reused whenever the row is recycled.
 */
package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.widget.SpringCheckBox;

/**
 * Same view set as StorageItemHolder, but bound to FileListAdapter rather than
 * StorageListAdapter.
 */
class FileItemHolder {
    ImageView iconView;
    TextView nameView;
    TextView sizeView;
    SpringCheckBox checkBox;
    TextView descriptionView;
    View divider;
    LinearLayout contentLayout;
    final FileListAdapter adapter;

    FileItemHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
