package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.widget.SpringCheckBox;

/**
 * Same view set as ItemHolder, but bound to FileListAdapter rather than StorageListAdapter.
 */
class LegacyItemHolder {
    ImageView iconView;
    TextView nameView;
    TextView sizeView;
    SpringCheckBox checkBox;
    TextView descriptionView;
    View divider;
    LinearLayout contentLayout;
    final FileListAdapter adapter;

    LegacyItemHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
