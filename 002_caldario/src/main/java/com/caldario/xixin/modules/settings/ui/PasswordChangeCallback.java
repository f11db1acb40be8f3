package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Result of the password check. The password is kept only if the check succeeds.
 */
class PasswordChangeCallback extends ResultCallback {

    final String password;
    final AccountAndSafetyActivity activity;

    PasswordChangeCallback(AccountAndSafetyActivity accountandsafetyactivity, String s)
    {
        activity = accountandsafetyactivity;
        password = s;
    }

    @Override
    public void success()
    {
        activity.hideMiddleProgressBar();
        // onPasswordVerified runs before the assignment below, so during that call
        // activity.password still holds its previous value.
        activity.showEditPasswordDialog();
        activity.password = password;
    }

    @Override
    public void failed(int i)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.password_err);
    }
}
