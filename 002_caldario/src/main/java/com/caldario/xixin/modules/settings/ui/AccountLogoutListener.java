/*
 * Dialog button handler that logs the user out through LogoutUtil, passing the application and the
 * activity, and then finishes the account and safety screen.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.DialogInterface;

import com.caldario.xixin.util.LogoutUtil;

class AccountLogoutListener implements DialogInterface.OnClickListener {

    final AccountAndSafetyActivity activity;

    AccountLogoutListener(AccountAndSafetyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        LogoutUtil.logout(activity.getXiXinApplication(), activity);
        activity.finish();
    }
}
