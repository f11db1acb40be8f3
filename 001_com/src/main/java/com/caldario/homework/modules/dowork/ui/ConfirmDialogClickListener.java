/*
 * Dialog button listener that always closes the dialog, and only when the speech controller
 * reports stopped resumes through onPlayOrPause.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

/**
 * 确认按钮
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    final BaseListenerWorkActivity activity;

    ConfirmDialogClickListener(BaseListenerWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.speechController.isStopped()) {
            activity.onPlayOrPause();
        }
    }
}
