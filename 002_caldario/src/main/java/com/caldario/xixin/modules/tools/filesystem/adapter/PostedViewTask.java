package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.view.View;

/**
 * Position and view are fixed when the task is built, so if the list changes before run(),
 * position may no longer match the row.
 */
class PostedViewTask implements Runnable {
    final FileListAdapter adapter;
    final View view;
    final int position;

    PostedViewTask(FileListAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.toggleSection(view, position);
    }
}
