package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

import com.caldario.xixin.util.LogoutUtil;

/**
 * Logs out and closes the account screen.
 */
class AccountLogoutListener implements DialogInterface.OnClickListener {

    final AccountAndSafetyActivity activity;

    AccountLogoutListener(AccountAndSafetyActivity accountandsafetyactivity)
    {
        activity = accountandsafetyactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Logout runs on the UI thread here, before finish.
        LogoutUtil.logout(activity.getXiXinApplication(), activity);
        activity.finish();
    }
}
