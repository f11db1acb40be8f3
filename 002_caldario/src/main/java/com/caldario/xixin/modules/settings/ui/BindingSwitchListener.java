/*
 * Dialog button handler that opens the bind-email dialog on the account and safety screen, passing
 * along the boolean chosen when the listener was built.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

class BindingSwitchListener implements DialogInterface.OnClickListener {

    final AccountAndSafetyActivity activity;
    final boolean enabled;

    BindingSwitchListener(AccountAndSafetyActivity activity, boolean enabled)
    {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.showBindEmailDialog(enabled);
    }
}
