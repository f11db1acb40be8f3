/*
 * Confirm callback that finishes the CameraActivity when the user confirms the dialog it is
 * attached to.
 */
package com.caldario.zuoyelib.ui;

import com.caldario.zuoyelib.utils.ConfirmCallback;

/**
 * Camera finish confirm listener
 */
class CameraBackListener implements ConfirmCallback {

    final CameraActivity activity;

    CameraBackListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
