/*
 * Dialog button handler on the listen-and-speak screen that closes the dialog and then calls
 * loadWorkData.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class SubmitDialogListener implements DialogInterface.OnClickListener {

    SubmitDialogListener(ListenSpeakWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button index takes this same path.
        dialog.dismiss();
        activity.loadWorkData();
    }


    final ListenSpeakWorkActivity activity;
}
