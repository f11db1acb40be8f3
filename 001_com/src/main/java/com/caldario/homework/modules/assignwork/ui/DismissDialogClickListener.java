/*
 * Dialog button listener whose click only dismisses the dialog passed to onClick, whichever button
 * fired it.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener
{

    final AbsAssignHomeWorkView view;

    DismissDialogClickListener(AbsAssignHomeWorkView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
