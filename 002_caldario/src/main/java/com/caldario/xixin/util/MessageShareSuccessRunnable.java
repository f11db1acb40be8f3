/*
 * Shows the long success toast for a forwarded message, with icon type 2, on the UI thread where
 * MessageShareCallback posts it.
 */
package com.caldario.xixin.util;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

class MessageShareSuccessRunnable implements Runnable {
    final MessageShareCallback callback;

    MessageShareSuccessRunnable(MessageShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.makeText(callback.activity, R.string.toast_share_success, Toast.LENGTH_LONG, true).setIconType(
                2).show();
    }
}
