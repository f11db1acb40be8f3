/*
 * Dialog button handler for the settings screen whose click only dismisses the dialog that raised
 * it.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

class SetDismissListener implements DialogInterface.OnClickListener {

    final SetActivity activity;

    SetDismissListener(SetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
