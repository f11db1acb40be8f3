package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

/**
 * Confirms the deletion of all chat history.
 */
class ClearChatConfirmListener implements DialogInterface.OnClickListener {

    final SetActivity activity;

    ClearChatConfirmListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Nothing is cleared without a current user, but the dialog is closed either way.
        if(activity.getUserInfo() != null)
            activity.executeDBThread(new ClearChatTask(this), 1);
        dialoginterface.dismiss();
    }
}
