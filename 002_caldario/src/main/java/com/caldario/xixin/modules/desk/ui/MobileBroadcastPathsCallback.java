/*
 * Compression callback that holds a list shared with MobileBroadcastListUpdateTask. Each
 * successful result is posted to the UI thread, where that task overwrites the list.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.util.CompressCallback;

import java.util.List;

class MobileBroadcastPathsCallback extends CompressCallback {

    final MobileBroadcastActivity activity;

    final List list;

    MobileBroadcastPathsCallback(MobileBroadcastActivity activity, List list) {
        this.activity = activity;
        this.list = list;

    }

    @Override
    public void compressPathArraysSuccessed(String[] paths) {
        activity.runOnUiThread(new MobileBroadcastListUpdateTask(this, paths));
    }
}
