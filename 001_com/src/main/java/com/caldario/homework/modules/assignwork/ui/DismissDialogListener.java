/*
 * Dialog button listener that closes the dialog delivering the click; the button index plays no
 * part.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final AbsAssignHomeWorkView view;

    DismissDialogListener(AbsAssignHomeWorkView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
