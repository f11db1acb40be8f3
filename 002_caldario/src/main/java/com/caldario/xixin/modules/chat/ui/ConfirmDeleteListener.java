/*
 * On confirmation, asks MyFavoriteActivity to delete its chosen items, passing its current
 * videoMode flag, and then dismisses the dialog.
 */
package com.caldario.xixin.modules.chat.ui;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
    final MyFavoriteActivity activity;

    ConfirmDeleteListener(MyFavoriteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // videoMode is read when the button is pressed, not when the listener was created.
        activity.deleteChosen(activity.videoMode);
        dialog.dismiss();
    }
}
