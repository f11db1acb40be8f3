package com.caldario.zuoyelib.ui;

import com.caldario.zuoyelib.utils.ConfirmCallback;

/**
 * Confirm listener for the dialog shown when no picture was captured
 */
class CameraFirstDialogListener implements ConfirmCallback {

    final CameraCaptureCallback callback;

    CameraFirstDialogListener(CameraCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // Confirming closes the camera activity reached through the capture callback.
        callback.activity.finish();
    }
}
