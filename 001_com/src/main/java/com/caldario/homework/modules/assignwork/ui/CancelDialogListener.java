/*
 * Dialog button listener that, on any button press, asks the held view to reload its homework
 * types; the pressed button index is ignored.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final AbsAssignHomeWorkView view;

    CancelDialogListener(AbsAssignHomeWorkView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        view.loadHomeWorkType();
    }
}
