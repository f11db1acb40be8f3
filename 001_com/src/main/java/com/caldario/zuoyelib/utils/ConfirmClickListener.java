/*
 * Dialog button listener that forwards the click to a ConfirmCallback. It ignores which button was
 * pressed and does nothing when the callback is null.
 */
package com.caldario.zuoyelib.utils;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmCallback callback;

    ConfirmClickListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
