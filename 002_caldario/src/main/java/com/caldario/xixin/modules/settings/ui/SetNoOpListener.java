/*
 * Dialog button handler for the settings screen whose onClick has an empty body, so a press runs
 * no code here.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

class SetNoOpListener implements DialogInterface.OnClickListener {

    final SetActivity activity;

    SetNoOpListener(SetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
