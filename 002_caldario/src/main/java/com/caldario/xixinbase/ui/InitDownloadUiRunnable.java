/*
 * UI-thread half of the download setup, posted by LoadDownloadRunnable once it has stored the
 * DownLoad instance in the activity.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.adapter.DownloadAdapter;

class InitDownloadUiRunnable implements Runnable {
    final LoadDownloadRunnable owner;

    InitDownloadUiRunnable(LoadDownloadRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        // Sets the activity as context and listener, then builds the adapter over the list that
        // getAllTasks returns and attaches it to the list view.
        owner.activity.downLoad.setContext(owner.activity);
        owner.activity.downLoad.setListener(owner.activity);
        owner.activity.downloadList = owner.activity.downLoad.getAllTasks();
        owner.activity.adapter = new DownloadAdapter(owner.activity, owner.activity.downloadList, owner.activity.downLoad, owner.activity.listView);
        owner.activity.listView.setAdapter(owner.activity.adapter);
        // When typeFlag is set, startDownloadFromIntent runs, and only after the adapter is
        // attached.
        if (owner.activity.typeFlag) {
            owner.activity.startDownloadFromIntent();
        }
    }
}
