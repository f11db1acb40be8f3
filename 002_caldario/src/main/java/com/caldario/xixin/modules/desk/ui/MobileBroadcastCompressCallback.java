/*
 * Hands compressed paths to a MobileBroadcastCompressedPathTask through runOnUiThread, so the
 * activity's views are updated on the UI thread.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.util.CompressCallback;

class MobileBroadcastCompressCallback extends CompressCallback {

    final MobileBroadcastActivity activity;

    MobileBroadcastCompressCallback(MobileBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void compressPathArraysSuccessed(String[] paths) {
        activity.runOnUiThread(new MobileBroadcastCompressedPathTask(this, paths));
    }
}
