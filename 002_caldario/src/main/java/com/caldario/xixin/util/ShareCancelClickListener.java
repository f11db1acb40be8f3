/*
 * Cancel handler for ShareDialog's preview dialog. Its click body is empty, so pressing cancel
 * sends nothing and leaves the article and contacts untouched.
 */
package com.caldario.xixin.util;

import android.content.DialogInterface;

class ShareCancelClickListener implements DialogInterface.OnClickListener {
    final ShareDialog shareDialog;

    ShareCancelClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
