/*
 * Dialog button handler for the personal information screen whose click only dismisses the dialog
 * that delivered it.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final PersonalInformationActivity activity;

    DismissDialogListener(PersonalInformationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
