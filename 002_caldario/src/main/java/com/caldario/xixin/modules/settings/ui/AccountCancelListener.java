/*
 * Dialog button handler for the account and safety screen that only dismisses the dialog it was
 * clicked in.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

class AccountCancelListener implements DialogInterface.OnClickListener {

    final AccountAndSafetyActivity activity;

    AccountCancelListener(AccountAndSafetyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
