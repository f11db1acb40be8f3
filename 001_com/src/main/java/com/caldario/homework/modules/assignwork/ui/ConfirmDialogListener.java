/*
 * Dialog button listener that calls bindListeners on the held view whenever it is clicked,
 * whichever button was pressed.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener
{
    final AbsAssignHomeWorkView view;

    ConfirmDialogListener(AbsAssignHomeWorkView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        view.bindListeners();
    }
}
