package com.caldario.zuoyelib.ui;

import com.caldario.zuoyelib.utils.ConfirmCallback;

/**
 * Confirm listener for the dialog shown when capturing failed
 */
class CameraSecondDialogListener implements ConfirmCallback {

    final CameraCaptureCallback callback;

    CameraSecondDialogListener(CameraCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // Confirming the capture failure dialog finishes the activity held by the callback.
        callback.activity.finish();
    }
}
