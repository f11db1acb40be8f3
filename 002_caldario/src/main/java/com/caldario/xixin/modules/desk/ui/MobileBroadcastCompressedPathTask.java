/*
 * Adds only the first compressed path to the activity, then hides the compress progress; an empty
 * array fails at paths[0].
 */
package com.caldario.xixin.modules.desk.ui;

class MobileBroadcastCompressedPathTask implements Runnable {

    final MobileBroadcastCompressCallback callback;

    final String[] paths;

    MobileBroadcastCompressedPathTask(MobileBroadcastCompressCallback callback, String[] paths) {
        this.callback = callback;
        this.paths = paths;
    }

    @Override
    public void run() {
        callback.activity.addPicture(paths[0]);
        callback.activity.hideCompressProgress();
    }
}
