/*
 * Dialog button handler that asks the account and safety screen to open its password dialog; the
 * clicked dialog is not dismissed here.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

class AccountConfirmListener implements DialogInterface.OnClickListener {

    final AccountAndSafetyActivity activity;

    AccountConfirmListener(AccountAndSafetyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.showPasswordDialog();
    }
}
