/*
 * Exit dialog handler for the listening work screen that closes the dialog, stops speech playback
 * and then finishes the activity.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.DialogInterface;

class ListenerWorkExitDialogListener implements DialogInterface.OnClickListener {

    ListenerWorkExitDialogListener(BaseListenerWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Playback is stopped before finish is called.
        activity.speechController.stopPlayback();
        activity.finish();
    }

    final BaseListenerWorkActivity activity;
}
