/*
 * Dialog button handler that sets the shared DeskRequests.busy flag to true whichever button was
 * pressed.
 */
package com.caldario.xixin.modules.desk.ui;

import android.content.DialogInterface;

import com.caldario.xixinbase.modules.desk.callback.DeskRequests;

class AddVideoConfirmListener implements DialogInterface.OnClickListener
{
    private final AddVideoActivity activity;

    AddVideoConfirmListener(AddVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The flag is static, so any code reading DeskRequests.busy sees the change.
        DeskRequests.busy = true;
    }
}
