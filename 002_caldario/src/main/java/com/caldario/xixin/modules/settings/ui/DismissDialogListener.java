package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final PersonalInformationActivity activity;

    DismissDialogListener(PersonalInformationActivity personalinformationactivity)
    {
        activity = personalinformationactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
