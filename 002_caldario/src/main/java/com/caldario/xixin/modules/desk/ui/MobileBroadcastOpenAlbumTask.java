/*
 * Delayed step of adding pictures: dismisses the progress dialog if one exists, then opens the
 * album with 1, the go-back label and the current picture paths.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.ActivityJumper;

class MobileBroadcastOpenAlbumTask implements Runnable {

    final MobileBroadcastItemClickListener parent;

    MobileBroadcastOpenAlbumTask(MobileBroadcastItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.progressDialog != null) {
            parent.activity.progressDialog.dismiss();
        }
        ActivityJumper.jumpToAlbum(parent.activity,
                1,
                R.string.go_back,
                parent.activity.picPaths);
    }
}
