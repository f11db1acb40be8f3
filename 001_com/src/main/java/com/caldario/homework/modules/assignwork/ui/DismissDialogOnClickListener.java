/*
 * Dialog button listener that dismisses the DialogInterface it receives on click, for any pressed
 * button.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.DialogInterface;

class DismissDialogOnClickListener implements DialogInterface.OnClickListener
{
    final AbsAssignHomeWorkView view;

    DismissDialogOnClickListener(AbsAssignHomeWorkView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
