/*
 * Finishes the CaptureActivity of the owning QrResultCallback when callback() runs, serving as the
 * confirm action of its dialog.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ActionCallback;

class ActivityFinishCallback implements ActionCallback {
    final QrResultCallback owner;

    ActivityFinishCallback(QrResultCallback owner) {
        this.owner = owner;
    }

    public void callback() {
        owner.activity.finish();
    }
}
