/*
 * Runs on the UI thread. Replaces the callback's list with the compressed paths in order, gives
 * that list to the activity as its pictures, then hides the compress progress.
 */
package com.caldario.xixin.modules.desk.ui;

class MobileBroadcastListUpdateTask implements Runnable {

    final MobileBroadcastPathsCallback callback;

    final String[] paths;

    MobileBroadcastListUpdateTask(MobileBroadcastPathsCallback callback, String[] paths) {
        this.callback = callback;
        this.paths = paths;
    }

    @Override
    public void run() {
        callback.list.clear();
        for (int i = 0; i < paths.length; i++) {
            callback.list.add(paths[i]);
        }

        callback.activity.setPictures(callback.list);
        callback.activity.hideCompressProgress();
    }
}
