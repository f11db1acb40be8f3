/*
 * Dialog button listener with an empty body, for a button whose click needs no action.
 */
package com.caldario.zuoyelib.utils;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
