/*
 * Shows the long failure toast for a text share, with icon type 0, on the UI thread where
 * TextShareCallback posts it.
 */
package com.caldario.xixin.util;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

class TextShareFailedRunnable implements Runnable {
    final TextShareCallback callback;

    TextShareFailedRunnable(TextShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.makeText(callback.activity, R.string.toast_share_failed, Toast.LENGTH_LONG, true).setIconType(
                0).show();
    }
}
