/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever the button
 * index, and changes no activity state.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class BaseDoWorkDialogDismissListener implements DialogInterface.OnClickListener {
    BaseDoWorkDialogDismissListener(BaseDoWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final BaseDoWorkActivity activity;
}
