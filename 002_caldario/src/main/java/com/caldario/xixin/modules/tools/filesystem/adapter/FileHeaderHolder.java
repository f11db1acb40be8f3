package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a section header's views so they are looked up once, not on every bind.
 */
class FileHeaderHolder {
    ImageView iconView;
    TextView nameView;
    final FileListAdapter adapter;

    FileHeaderHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
