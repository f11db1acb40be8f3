/*
 * Confirm handler for clearing chat history: when a user is loaded it queues ClearChatTask on the
 * database thread, and it dismisses the dialog in every case.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

class ClearChatConfirmListener implements DialogInterface.OnClickListener {

    final SetActivity activity;

    ClearChatConfirmListener(SetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(activity.getUserInfo() != null)
            activity.executeDBThread(new ClearChatTask(this), 1);
        dialog.dismiss();
    }
}
