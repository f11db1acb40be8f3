package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views so they are looked up once, not on every bind.
 */
class ThumbHolder {
    ImageView iconView;
    TextView nameView;
    final FileListAdapter adapter;

    ThumbHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
