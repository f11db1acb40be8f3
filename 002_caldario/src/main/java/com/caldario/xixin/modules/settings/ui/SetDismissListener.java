package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class SetDismissListener implements DialogInterface.OnClickListener {

    final SetActivity activity;

    SetDismissListener(SetActivity setactivity)
    {
        activity = setactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
