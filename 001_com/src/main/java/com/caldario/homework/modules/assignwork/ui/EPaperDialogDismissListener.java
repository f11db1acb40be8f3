/*
 * Dialog button listener that dismisses the CustomDialog given at construction rather than the
 * DialogInterface passed to onClick; the pressed button is ignored.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.DialogInterface;

import com.caldario.zuoyelib.widget.CustomDialog;

class EPaperDialogDismissListener implements DialogInterface.OnClickListener {
    final EPaperActivity activity;
    final CustomDialog dialog;

    EPaperDialogDismissListener(EPaperActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        dialog.dismiss();
    }
}
