/*
 * Result callback holding a password: success hides the progress bar, opens the edit-password
 * dialog and stores the password on the activity; failure shows a password-error toast.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class PasswordChangeCallback extends ResultCallback {

    final String password;
    final AccountAndSafetyActivity activity;

    PasswordChangeCallback(AccountAndSafetyActivity activity, String password)
    {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void success()
    {
        activity.hideMiddleProgressBar();
        activity.showEditPasswordDialog();
        // The activity's password field changes only on success, so a failed attempt keeps the
        // earlier value.
        activity.password = password;
    }

    @Override
    public void failed(int errorCode)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.password_err);
    }
}
