/*
 * Result callback for a request from the account and safety screen: either outcome first hides the
 * middle progress bar, then success opens the update-password tip dialog and failure shows a
 * request-failed toast.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class AccountRequestCallback extends ResultCallback {

    final AccountAndSafetyActivity activity;

    AccountRequestCallback(AccountAndSafetyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void success()
    {
        activity.hideMiddleProgressBar();
        activity.showUpdatePasswordTipDialog();
    }

    @Override
    public void failed(int errorCode)
    {
        activity.hideMiddleProgressBar();
        activity.showToastError(R.string.request_fail);
    }
}
