package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.view.View;

/**
 * The dateId and view are fixed when the task is built, so if the list changes before run(),
 * the view may no longer belong to that section.
 */
class SectionToggleTask implements Runnable {
    final FileListAdapter adapter;
    final View view;
    final int dateId;

    SectionToggleTask(FileListAdapter adapter, View view, int dateId) {
        this.adapter = adapter;
        this.view = view;
        this.dateId = dateId;
    }

    @Override
    public void run() {
        adapter.toggleSection(view, dateId);
    }
}
