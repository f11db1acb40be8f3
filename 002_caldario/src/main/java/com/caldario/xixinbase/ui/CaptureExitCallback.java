/*
 * Action callback whose callback() only finishes the held CaptureActivity, with no other work.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ActionCallback;

class CaptureExitCallback implements ActionCallback {
    final CaptureActivity activity;

    CaptureExitCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    public void callback() {
        activity.finish();
    }
}
