/*
 * Dialog button handler that closes the dialog and then finishes the listen-and-speak activity.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

    FinishDialogListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish so its window does not outlive the activity.
        dialog.dismiss();
        activity.finish();
    }

    final ListenSpeakWorkActivity activity;
}
