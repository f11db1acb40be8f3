package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class AccountCloseListener implements DialogInterface.OnClickListener {

    final AccountAndSafetyActivity activity;

    AccountCloseListener(AccountAndSafetyActivity accountandsafetyactivity)
    {
        activity = accountandsafetyactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
